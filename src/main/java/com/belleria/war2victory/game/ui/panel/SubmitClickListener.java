/*
 * Start-button handler that forwards each click to TroopDetailPanel.sendOrder, which builds and
 * dispatches the training order.
 */
package com.belleria.war2victory.game.ui.panel;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    final TroopDetailPanel panel;

    SubmitClickListener(TroopDetailPanel troopDetailPanel) {
        panel = troopDetailPanel;
    }

    @Override
    public final void onClick(View v) {
        panel.sendOrder();
    }
}
