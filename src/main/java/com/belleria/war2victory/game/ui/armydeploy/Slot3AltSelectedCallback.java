/*
 * Picker callback that stores the chosen officer as the dialog's tertiary officer. It then redraws
 * all three slots through updateSlots, keeping the primary and secondary unchanged.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class Slot3AltSelectedCallback implements PickCallback {
    final OpenSlot3AltPickerListener opener;

    Slot3AltSelectedCallback(OpenSlot3AltPickerListener opener) {
        super();
        this.opener = opener;
    }

    @Override
    public final void onSelected(OfficerInfo selected) {
        opener.panel.tertiaryOfficer = selected;
        ArmyDetailDialog.updateSlots(opener.panel, opener.panel.primaryOfficer,
                opener.panel.secondaryOfficer, opener.panel.tertiaryOfficer);
    }
}
