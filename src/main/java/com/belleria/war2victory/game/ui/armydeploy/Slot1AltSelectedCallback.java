/*
 * Picker callback that stores the chosen officer as the dialog's primary officer. It then redraws
 * all three slots through updateSlots, keeping the secondary and tertiary officers unchanged.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

/**
 * 部队一 备用 选择 回调。
 *
 */
final class Slot1AltSelectedCallback implements PickCallback {
    final OpenSlot1AltPickerListener opener;

    Slot1AltSelectedCallback(OpenSlot1AltPickerListener opener) {
        super();
        this.opener = opener;
    }

    @Override
    public final void onSelected(OfficerInfo selected) {
        opener.panel.primaryOfficer = selected;
        ArmyDetailDialog.updateSlots(opener.panel, opener.panel.primaryOfficer,
                opener.panel.secondaryOfficer, opener.panel.tertiaryOfficer);
    }
}
