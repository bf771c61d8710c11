/*
 * Click handler on the current-page button that switches the pager into typing mode. It shows the
 * input box with its confirm and cancel buttons, and hides the page number, the total and both
 * arrow buttons.
 */
package com.belleria.war2victory.game.ui.dialog2;

import android.view.View;

final class EditModeListener implements View.OnClickListener {

    final InputPager dialog;

    EditModeListener(final InputPager dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.pageInput.setVisibility(View.VISIBLE);
        this.dialog.confirmButton.setVisibility(View.VISIBLE);
        this.dialog.cancelButton.setVisibility(View.VISIBLE);
        this.dialog.currentPageButton.setVisibility(View.GONE);
        this.dialog.totalPagesLabel.setVisibility(View.GONE);
        this.dialog.decrementButton.setVisibility(View.GONE);
        this.dialog.incrementButton.setVisibility(View.GONE);
        // Clearing the box drops any text left from an earlier edit, and the editing flag records
        // the mode until resetView clears it.
        this.dialog.pageInput.setText("");
        this.dialog.editing = true;
        this.dialog.notifyObserver();
    }

}
