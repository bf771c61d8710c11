package com.belleria.war2victory.game.event;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Leaves selection mode when clicked. The adapter goes to mode 1, which hides row checkboxes, and
 * every check is cleared. The toggle button is shown again and the content layout hidden.
 */
final class TabSwitchClickListener implements View.OnClickListener {
    final OfficerDialog panel;
    final Button toggleButton;
    final LinearLayout contentLayout;

    TabSwitchClickListener(OfficerDialog panel, Button toggleButton, LinearLayout contentLayout) {
        this.panel = panel;
        this.toggleButton = toggleButton;
        this.contentLayout = contentLayout;
    }

    @Override
    public final void onClick(View view) {
        if (panel.adapter != null) {
            panel.adapter.setMode(1);
            // Clearing here means a later confirm finds nothing checked and opens no popup.
            panel.adapter.clearSelection();
            this.toggleButton.setVisibility(0);
            contentLayout.setVisibility(8);
        }
    }
}
