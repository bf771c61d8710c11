/*
 * Opens a SelectorDialog over an ArmyDetailDialog with its selectedOfficers and slotOfficers
 * lists. The Slot3SelectedCallback it passes writes the pick into the tertiary slot.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

final class OpenSlot3PickerListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    OpenSlot3PickerListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        SelectorDialog page = new SelectorDialog(panel.getContext(), panel,
                new Slot3SelectedCallback(this), panel.selectedOfficers,
                panel.slotOfficers);
        page.showNow();
    }
}
