/*
 * Opens a MessageDialog over the tab's owner when the invite button is clicked.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.MessageDialog;

final class SendClickListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    SendClickListener(PagingDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        Context context = owner.context;
        // The owner is passed without a cast, unlike ShowClickListener, whose dialog needs a
        // TransferPanel.
        PopupManager.show(new MessageDialog(owner.context, (byte)8, (byte)-1, owner.getOwner()));
    }
}
