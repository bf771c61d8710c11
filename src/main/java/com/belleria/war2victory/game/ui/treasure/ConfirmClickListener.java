/*
 * Runs when the player confirms the buy. It shows the loading overlay, fills request 12002 with
 * the dialog's owner id and sends it with a ConfirmCallback. That callback holds this listener and
 * reaches the TreasureDialog through it, and it is what hides the overlay again.
 */
package com.belleria.war2victory.game.ui.treasure;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.RequestIdProtocol;

final class ConfirmClickListener implements View.OnClickListener
{
    final BuyClickListener buyClick;
    
    ConfirmClickListener(BuyClickListener buyClickListener)
    {
        super();
        buyClick = buyClickListener;
    }
    
    @Override
    public final void onClick(final View view)
    {
        GameActivity.instance.showLoadingOverlay();
        final RequestIdProtocol prot = (RequestIdProtocol)NetworkManager.getInstance().createRequest(12002);
        prot.setId(buyClick.owner.ownerId);
        NetworkManager.getInstance().sendByIdsFlagged(false, new ConfirmCallback(this), new int[]{prot.protocolId});
    }
}
