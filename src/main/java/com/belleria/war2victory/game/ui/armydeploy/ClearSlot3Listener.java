/*
 * Clears the third officer slot of an ArmyDetailDialog. It then redraws all three slots through
 * updateSlots, leaving the first and second as they were.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class ClearSlot3Listener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    ClearSlot3Listener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 清空三号选中
        panel.tertiaryOfficer = null;
        ArmyDetailDialog.updateSlots(panel, panel.primaryOfficer,
                panel.secondaryOfficer, panel.tertiaryOfficer);
    }
}
