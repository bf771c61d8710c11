package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class PageInputConfirmListener implements View.OnClickListener {
    final PagedArmyDialog dialog;
    final EditText pageInput;
    final Button showPrevButton;
    final Button showNextButton;

    PageInputConfirmListener(PagedArmyDialog pagedArmyDialog, EditText editText, Button button, Button button2) {
        this.dialog = pagedArmyDialog;
        this.pageInput = editText;
        this.showPrevButton = button;
        this.showNextButton = button2;
    }

    @Override
    public final void onClick(View view) {
        // Empty or non-numeric text keeps the current page.
        // The field shows pages from 1, currentPage counts from 0.
        int page;
        try {
            page = Integer.parseInt(this.pageInput.getText().toString()) - 1;
        } catch (NumberFormatException e) {
            page = this.dialog.currentPage;
        }

        // A page below the first is held to the first, one past the last to the last.
        if (page > this.dialog.pageCount - 1) {
            page = this.dialog.pageCount - 1;
        }
        if (page < 0) {
            page = 0;
        }

        this.dialog.currentPage = page;
        this.dialog.pagerAdapter.refreshItems();
        this.dialog.pager.refresh();
        this.dialog.prevButton.setEnabled(this.dialog.currentPage != 0);
        this.dialog.nextButton.setEnabled(this.dialog.currentPage != this.dialog.pageCount - 1);
        this.pageInput.setText("" + (this.dialog.currentPage + 1));
        this.pageInput.clearFocus();
        // Hides the buttons revealed by PageInputClickListener once the jump is applied.
        this.showPrevButton.setVisibility(View.GONE);
        this.showNextButton.setVisibility(View.GONE);
    }
}
