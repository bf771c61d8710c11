/*
 * Clears the second officer slot of an ArmyDetailDialog. It then redraws all three slots through
 * updateSlots, leaving the first and third as they were.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class ClearSlot2Listener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    ClearSlot2Listener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 清空二号选中
        panel.secondaryOfficer = null;
        ArmyDetailDialog.updateSlots(panel, panel.primaryOfficer,
                panel.secondaryOfficer, panel.tertiaryOfficer);
    }
}
