/*
 * Clears the first officer slot of an ArmyDetailDialog. It then redraws all three slots through
 * updateSlots, leaving the second and third as they were.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class ClearSlot1Listener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    ClearSlot1Listener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 清空一号选中
        panel.primaryOfficer = null;
        ArmyDetailDialog.updateSlots(panel, panel.primaryOfficer,
                panel.secondaryOfficer, panel.tertiaryOfficer);
    }
}
