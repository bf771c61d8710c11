/*
 * Handler for the detail panel's action button: it opens a TransferPanel bound to the panel's
 * selected unit; showTarget enables this button only when that unit's armyCount is positive.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

final class TroopDetailClickListener implements View.OnClickListener {
    final TroopDetailPanel panel;

    TroopDetailClickListener(TroopDetailPanel troopDetailPanel) {
        panel = troopDetailPanel;
    }

    @Override
    public final void onClick(View v) {
        TransferPanel troopTransferPanel;
        troopTransferPanel = new TransferPanel(panel.context, panel);
        troopTransferPanel.bind(panel.selected);
        troopTransferPanel.showNow();
    }
}
