/*
 * Copies the auto checkbox state into TroopDetailPanel.autoMode, which sendOrder reads to choose
 * order type 83 instead of 3.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.CompoundButton;

final class UseCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TroopDetailPanel panel;

    UseCheckedListener(TroopDetailPanel troopDetailPanel) {
        panel = troopDetailPanel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        panel.autoMode = flag;
    }
}
