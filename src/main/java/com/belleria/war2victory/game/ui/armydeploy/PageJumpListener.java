/*
 * Cancels a page jump. It drops focus from the page-number field, hides both buttons, and writes
 * the shown page back into the field, so any typed number is discarded and currentPage is left
 * unchanged.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class PageJumpListener implements View.OnClickListener {
    final EditText editText;
    final Button jumpBtn;
    final Button okBtn;
    final PagedArmyDialog pager;

    PageJumpListener(PagedArmyDialog pagedArmyDialog, EditText editText, Button button, Button button2) {
        this.pager = pagedArmyDialog;
        this.editText = editText;
        this.jumpBtn = button;
        this.okBtn = button2;
    }

    // Hides the jump controls and shows the current page again (1-based).
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.editText.clearFocus();
        this.jumpBtn.setVisibility(8);
        this.okBtn.setVisibility(8);
        // currentPage is 0-based and the addition runs before the string concatenation, so index 2
        // appears as "3".
        this.editText.setText(this.pager.currentPage + 1 + "");
    }
}
