/*
 * Puts the list into selection mode when clicked. Mode 0 makes each row show its checkbox. The
 * toggle button is hidden and the content layout shown.
 */
package com.belleria.war2victory.game.event;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

final class PanelToggleListener implements View.OnClickListener {
    final OfficerDialog panel;
    final Button toggleButton;
    final LinearLayout contentLayout;

    PanelToggleListener(OfficerDialog panel, Button toggleButton, LinearLayout contentLayout) {
        this.panel = panel;
        this.toggleButton = toggleButton;
        this.contentLayout = contentLayout;
    }

    @Override
    public final void onClick(View view) {
        // Without an adapter the click changes nothing, not even visibility.
        if (panel.adapter != null) {
            panel.adapter.setMode(0);
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.toggleButton.setVisibility(8);
            contentLayout.setVisibility(0);
        }
    }
}
