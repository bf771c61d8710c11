/*
 * Tapping the page number field clears its focus and reveals two buttons; PageInputConfirmListener
 * hides them again after a jump.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class PageInputClickListener implements View.OnClickListener {
    final PagedArmyDialog dialog;
    final EditText pageInput;

    /**
     * PagedArmyDialog passes its jump and confirm buttons into these fields, not its prev and next
     * page buttons.
     */
    final Button showPrevButton;
    final Button showNextButton;

    PageInputClickListener(PagedArmyDialog pagedArmyDialog, EditText pageInput, Button showPrevButton, Button showNextButton) {
        this.dialog = pagedArmyDialog;
        this.pageInput = pageInput;
        this.showPrevButton = showPrevButton;
        this.showNextButton = showNextButton;
    }

    @Override
    public final void onClick(View view) {
        pageInput.clearFocus();
        showPrevButton.setVisibility(View.VISIBLE);
        showNextButton.setVisibility(View.VISIBLE);
    }
}
