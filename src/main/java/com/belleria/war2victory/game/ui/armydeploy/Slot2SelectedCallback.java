/*
 * Picker callback that stores the chosen officer as the dialog's secondary officer. It then
 * redraws all three slots, keeping the primary and tertiary unchanged.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class Slot2SelectedCallback implements PickCallback {
    final OpenSlot2PickerListener opener;

    Slot2SelectedCallback(OpenSlot2PickerListener opener) {
        super();
        this.opener = opener;
    }

    @Override
    public final void onSelected(OfficerInfo selected) {
        opener.panel.secondaryOfficer = selected;
        ArmyDetailDialog.updateSlots(opener.panel, opener.panel.primaryOfficer,
                opener.panel.secondaryOfficer, opener.panel.tertiaryOfficer);
    }
}
