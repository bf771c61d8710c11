package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;

import com.belleria.war2victory.game.logic.action.request.ActionRequest;

final class TaskClickListener implements View.OnClickListener {

    final CityBuildingPanel owner;

    TaskClickListener(CityBuildingPanel owner) {
        this.owner = owner;
    }

    /**
     * Every click starts a new ActionRequest with argument 4, whichever view was clicked.
     */
    public final void onClick(View view) {
        new ActionRequest(4).start();
    }
}
