/*
 * Opens a SelectorDialog over an ArmyDetailDialog with its selectedOfficers and slotOfficers
 * lists. The Slot2SelectedCallback it passes writes the pick into the secondary slot.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class OpenSlot2PickerListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    OpenSlot2PickerListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        SelectorDialog page = new SelectorDialog(panel.getContext(), panel,
                new Slot2SelectedCallback(this), panel.selectedOfficers,
                panel.slotOfficers);
        page.showNow();
    }
}
