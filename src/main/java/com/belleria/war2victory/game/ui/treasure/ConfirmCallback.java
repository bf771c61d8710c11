/*
 * Receives the results of a confirmed buy. When request 12002 returns state code 1, it starts
 * TreasureRequest.useItem, whose chain ends with a 12012 result arriving back here. That result
 * hides the loading overlay and, on success, refreshes the owning TreasureDialog and shows a
 * confirmation notice. A state code other than 1 on either step shows the server's message
 * instead.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class ConfirmCallback implements ProtocolCallback
{
    final ConfirmClickListener clickSource;
    
    ConfirmCallback(final ConfirmClickListener source)
    {
        super();
        clickSource = source;
    }
    
    @Override
    public final void onResult(final ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        case 12012:
            GameActivity.instance.hideLoadingOverlay();
            if (request.stateCode == 1)
            {
                clickSource.buyClick.owner.refresh();
                DialogHelper.showDialogForResId(StringIds.treasure_added, null);
                return;
            }
            break;
        case 12002:
            if (request.stateCode == 1)
            {
                final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
                // The extra total is read from the 12012 protocol object here and passed on as the
                // query's count; this callback then waits for the chain's final 12012 result.
                TreasureRequest.useItem(clickSource.buyClick.owner.ownerId, prot.getExtraTotal(), this);
                return;
            }
            GameActivity.instance.hideLoadingOverlay();
            break;
        default:
            return;
        }
        // Reached only by a failed 12012 or 12002 result; on the 12002 path the overlay has just
        // been hidden above.
        DialogHelper.showMessage(request.message);
    }
}
