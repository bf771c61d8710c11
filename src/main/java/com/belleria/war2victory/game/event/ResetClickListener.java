package com.belleria.war2victory.game.event;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {
    final OfficerDialog panel;

    ResetClickListener(OfficerDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // Shows the page input with its action and cancel buttons, hides the level and paging
        // controls, then empties the input before OfficerDialog.markChanged runs.
        panel.inputField.setVisibility(0);
        panel.actionButton.setVisibility(0);
        panel.cancelButton.setVisibility(0);
        panel.levelButton.setVisibility(8);
        panel.levelText.setVisibility(8);
        panel.prevButton.setVisibility(8);
        panel.nextButton.setVisibility(8);
        panel.inputField.setText("");
        OfficerDialog.markChanged(this.panel);
    }
}
