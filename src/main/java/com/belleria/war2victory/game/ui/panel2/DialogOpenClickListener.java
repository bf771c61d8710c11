/*
 * On click shows, through PopupManager, a CityDetailDialog built with the dialog's context and
 * GlobalConfig.lastSyncTime.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class DialogOpenClickListener implements View.OnClickListener {

    final TaxationDialog panel;

    DialogOpenClickListener(final TaxationDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(final View view0) {
        // lastSyncTime is read at click time, so each opening uses the value current at that
        // moment.
        final CityDetailDialog inputPopup = new CityDetailDialog(panel.context, GlobalConfig.lastSyncTime);
        final Context context = panel.context;
        PopupManager.show(inputPopup);
    }
}
