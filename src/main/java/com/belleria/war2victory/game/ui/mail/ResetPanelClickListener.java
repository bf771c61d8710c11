/*
 * Leaves page-number input mode. It shows the current page button, the max page text and the prev
 * and next buttons again. It hides the input field along with its confirm and cancel buttons, and
 * clears pendingInput.
 */
package com.belleria.war2victory.game.ui.mail;

import android.view.View;

final class ResetPanelClickListener implements View.OnClickListener {
    final PageSelectDialog panel;

    ResetPanelClickListener(PageSelectDialog panel1) {
        this.panel = panel1;
    }

    public final void onClick(View view) {
        this.panel.currentPageButton.setVisibility(View.VISIBLE);
        this.panel.maxPageText.setVisibility(View.VISIBLE);
        this.panel.prevButton.setVisibility(View.VISIBLE);
        this.panel.nextButton.setVisibility(View.VISIBLE);
        this.panel.inputField.setVisibility(View.GONE);
        this.panel.confirmInputButton.setVisibility(View.GONE);
        this.panel.cancelInputButton.setVisibility(View.GONE);
        this.panel.pendingInput = false;
    }
}
