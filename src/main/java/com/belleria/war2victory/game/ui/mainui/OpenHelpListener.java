/*
 * Click handler for the map scene button; each click creates a new ShowPanelTask and calls its
 * onFailure method.
 */
package com.belleria.war2victory.game.ui.mainui;

import android.view.View;

import com.belleria.war2victory.game.logic.unit.task.ShowPanelTask;

final class OpenHelpListener implements View.OnClickListener {

    final MainUiManager manager;

    OpenHelpListener(MainUiManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onClick(View view) {
        new ShowPanelTask().onFailure();
    }
}
