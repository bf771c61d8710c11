/*
 * Switches the paging bar into jump-entry mode when the page number is tapped. It does the reverse
 * of PagingDialog.showPageControls.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

final class EditPageListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    EditPageListener(PagingDialog pagingdialog)
    {
        owner = pagingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        // 0 is View.VISIBLE and 8 is View.GONE. The input, confirm and cancel views are shown
        // while the normal page controls are hidden.
        owner.pageInput.setVisibility(0);
        owner.confirmButton.setVisibility(0);
        owner.cancelButton.setVisibility(0);
        owner.formLayout.setVisibility(8);
        owner.pageText.setVisibility(8);
        owner.totalText.setVisibility(8);
        owner.prevButton.setVisibility(8);
        owner.nextButton.setVisibility(8);
        // Clears any earlier entry so that JumpPageListener parses only what is typed now.
        owner.pageInput.setText("");
    }
}
