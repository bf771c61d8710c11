package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;

import com.belleria.war2victory.game.network.task.OpenDialogTask;

final class TaskClickListener implements View.OnClickListener {

    final CityBuildingPanel owner;

    TaskClickListener(CityBuildingPanel owner) {
        this.owner = owner;
    }

    /**
     * Every click starts a new OpenDialogTask with argument 4, whichever view was clicked.
     */
    public final void onClick(View view) {
        new OpenDialogTask(4).onFailure();
    }
}
