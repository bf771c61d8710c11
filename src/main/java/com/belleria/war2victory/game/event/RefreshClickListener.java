/*
 * Restores the panel's default button set when its view is clicked, through
 * OfficerDialog.showDefaultButtons.
 */
package com.belleria.war2victory.game.event;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    final OfficerDialog panel;

    RefreshClickListener(OfficerDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        this.panel.showDefaultButtons();
    }
}
