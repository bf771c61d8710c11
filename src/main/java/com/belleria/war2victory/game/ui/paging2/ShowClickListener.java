/*
 * Opens a NumberDialog for the tab's owner when the tip button is clicked.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.NumberDialog;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

final class ShowClickListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    ShowClickListener(PagingDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        Context context = owner.context;
        // The owner must be a TransferPanel, or the cast throws ClassCastException before any
        // dialog is shown.
        PopupManager.show(new NumberDialog(owner.context, (byte)8, (byte)-1, (TransferPanel)owner.getOwner()));
    }
}
