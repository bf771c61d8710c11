/*
 * Opens a SelectorDialog over an ArmyDetailDialog, passing its selectedOfficers and slotOfficers
 * lists. The Slot1AltSelectedCallback it passes writes the chosen officer into the primary slot.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

/**
 * 打开部队一 备用选择器 监听。
 *
 */
final class OpenSlot1AltPickerListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    OpenSlot1AltPickerListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        SelectorDialog page = new SelectorDialog(panel.getContext(), panel,
                new Slot1AltSelectedCallback(this), panel.selectedOfficers,
                panel.slotOfficers);
        page.showNow();
    }
}
