/*
 * Opens an AllocationPage for the panel's build or troop mode when the timer button is tapped. It
 * does so only while no cooldown runs, meaning endTime is at or below zero.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;

final class OpenDetailClickListener implements View.OnClickListener {
    private final CooldownPanel panel;

    OpenDetailClickListener(CooldownPanel cooldownPanel) {
        panel = cooldownPanel;
    }

    @Override
    public final void onClick(View view) {
        if (panel.endTime <= 0) {
            AllocationPage page = new AllocationPage(panel.context, panel.getOwner(), panel.isTroop);
            page.showNow();
        }
    }
}
