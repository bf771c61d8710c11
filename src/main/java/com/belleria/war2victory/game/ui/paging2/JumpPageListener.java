/*
 * Applies the page typed into the jump box. It clamps the value to the valid range, then either
 * requests that page from the server or just restores the page controls.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.util.UiUtils;

final class JumpPageListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    JumpPageListener(PagingDialog pagingdialog)
    {
        owner = pagingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        int i = UiUtils.parseIntSafe(owner.pageInput.getText().toString());
        // Out-of-range input is clamped. With 5 pages, 0 or a negative number becomes 1 and 9
        // becomes 5.
        if (i <= 0)
        {
            i = 1;
        } else
        if (i > owner.pages.getTotal())
        {
            i = owner.pages.getTotal();
        }
        // Only a page different from the current one sends request 24012 behind the loading
        // overlay. PagingDialog.onResult hides the overlay and redraws when the reply arrives.
        if (i != owner.pages.getPageIndex())
        {
            owner.pages.setPageSize(i);
            GameActivity.instance.showLoadingOverlay();
            NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] {
                24012
            });
        } else
        {
            owner.showPageControls();
        }
        owner.pageInput.setText("");
    }
}
