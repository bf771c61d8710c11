/*
 * Handles the send button by building a SlotInfo around the dialog's owner and passing it to a
 * TroopDispatchHandler.
 */
package com.belleria.war2victory.game.ui.paging2;

import android.view.View;

import com.belleria.war2victory.game.order.handler.TroopDispatchHandler;
import com.belleria.war2victory.game.logic.slot.model.SlotInfo;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;

final class ExpandClickListener
    implements android.view.View.OnClickListener
{

    final PagingDialog owner;

    ExpandClickListener(PagingDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        SlotInfo slotInfo = new SlotInfo();
        // The cast needs the owner of the PagingDialog to be a TransferPanel; any other owner
        // throws ClassCastException here.
        slotInfo.hero = (TransferPanel)owner.getOwner();
        slotInfo.state = 8;
        (new TroopDispatchHandler(slotInfo)).onFailure();
    }
}
