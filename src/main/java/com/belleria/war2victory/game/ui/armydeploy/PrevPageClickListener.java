/*
 * Moves the paged army list back one page: it lowers currentPage, reloads the adapter and list,
 * resets both arrow buttons and writes the 1-based page number into the input.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.EditText;

final class PrevPageClickListener implements View.OnClickListener {
    final PagedArmyDialog dialog;
    final EditText pageInput;

    PrevPageClickListener(PagedArmyDialog pagedArmyDialog, EditText editText) {
        this.dialog = pagedArmyDialog;
        this.pageInput = editText;
    }

    @Override
    public final void onClick(View view) {
        // Nothing bounds the value here, so this relies on prevButton being disabled on page 0.
        this.dialog.currentPage--;
        this.dialog.pagerAdapter.refreshItems();
        this.dialog.pager.refresh();
        this.dialog.prevButton.setEnabled(this.dialog.currentPage != 0);
        this.dialog.nextButton.setEnabled(this.dialog.currentPage != this.dialog.pageCount - 1);
        this.pageInput.setText("" + (this.dialog.currentPage + 1));
    }
}
