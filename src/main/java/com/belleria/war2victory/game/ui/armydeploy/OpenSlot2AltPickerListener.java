/*
 * Opens a SelectorDialog over an ArmyDetailDialog, passing its selectedOfficers and slotOfficers
 * lists. The Slot2AltSelectedCallback it passes writes the pick into the secondary slot.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class OpenSlot2AltPickerListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    OpenSlot2AltPickerListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        SelectorDialog page = new SelectorDialog(panel.getContext(), panel,
                new Slot2AltSelectedCallback(this), panel.selectedOfficers,
                panel.slotOfficers);
        page.showNow();
    }
}
