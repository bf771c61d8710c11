/*
 * Handles a tap by building PanelTaskParams for its TroopListPanel, with mode 0, count 0 and
 * GlobalConfig.lastSyncTime as the timestamp. It then starts a PanelTask with them through
 * onFailure, as the other task starts here do.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.logic.city.action.PanelTask;
import com.belleria.war2victory.game.logic.city.params.PanelTaskParams;

final class CityPanelClickListener implements View.OnClickListener {

    final TroopListPanel panel;

    CityPanelClickListener(final TroopListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View v) {
        PanelTaskParams params;

        params = new PanelTaskParams();
        params.panel = panel;
        params.mode = 0;
        params.timestamp = GlobalConfig.lastSyncTime;
        params.count = 0;
        new PanelTask(params).onFailure();
    }

}
