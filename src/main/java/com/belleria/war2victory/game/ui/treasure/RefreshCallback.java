/*
 * Completes the claim-all flow started by TreasureDialog.claimAll, first handling the 12004 result
 * and then the 12012 result that ends the follow-up chain.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class RefreshCallback implements ProtocolCallback
{
    final TreasureDialog owner;
    
    RefreshCallback(final TreasureDialog dialog)
    {
        super();
        owner = dialog;
    }
    
    @Override
    public final void onResult(final ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        // The final chain result reloads the dialog's list and buttons and only then removes the
        // overlay shown by claimAll.
        case 12012:
            owner.refresh();
            GameActivity.instance.hideLoadingOverlay();
            break;
            
        case 12004:
            // On success the extra total from the 12012 protocol object becomes the query's count
            // and this same callback waits for the chain's end; on failure the overlay is hidden,
            // the message is shown and nothing is refreshed.
            if (request.stateCode == 1)
            {
                final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
                TreasureRequest.useItem(owner.ownerId, prot.getExtraTotal(), this);
                break;
            }
            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
            break;
        }
    }
}
