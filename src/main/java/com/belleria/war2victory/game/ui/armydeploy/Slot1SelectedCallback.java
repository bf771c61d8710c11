package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * 部队一 选择 回调。
 *
 */
final class Slot1SelectedCallback implements PickCallback {
    final OpenSlot1PickerListener opener;

    Slot1SelectedCallback(OpenSlot1PickerListener opener) {
        super();
        this.opener = opener;
    }

    @Override
    public final void onSelected(OfficerInfo selected) {
        // Store the pick first. updateSlots then redraws all three slots, keeping the second
        // and third as they are.
        opener.panel.primaryOfficer = selected;
        ArmyDetailDialog.updateSlots(opener.panel, opener.panel.primaryOfficer,
                opener.panel.secondaryOfficer, opener.panel.tertiaryOfficer);
    }
}
