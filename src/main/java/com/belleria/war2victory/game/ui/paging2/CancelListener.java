/*
 * Returns the paging bar from jump-entry mode to its normal page controls when the cancel button
 * is clicked.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

final class CancelListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    CancelListener(PagingDialog pagingdialog)
    {
        owner = pagingdialog;
    }

    @Override
    public final void onClick(View view)
    {
        owner.showPageControls();
    }
}
