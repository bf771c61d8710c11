/*
 * Handles results of TreasureAdapter.claimItem. A 12004 state code of 1 starts
 * TreasureRequest.useItem with the extra total from the 12012 protocol object. The 12012 result
 * ending that chain refreshes the TreasureDialog, resumes its owner and that owner's parent popup,
 * then hides the overlay. Other 12004 state codes hide the overlay and show the server's message.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.info.PageListProtocol;
import com.belleria.war2victory.util.DialogHelper;

final class TreasureCallback implements ProtocolCallback
{
    final TreasureAdapter owner;
    
    TreasureCallback(final TreasureAdapter adapter)
    {
        super();
        owner = adapter;
    }
    
    @Override
    public final void onResult(final ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        case 12004:
            if (request.stateCode == 1)
            {
                final PageListProtocol prot = (PageListProtocol)NetworkManager.getInstance().createRequest(12012);
                TreasureRequest.useItem(owner.ownerId, prot.getExtraTotal(), this);
                break;
            }
            GameActivity.instance.hideLoadingOverlay();
            DialogHelper.showMessage(request.message);
            break;
            
        case 12012:
            owner.owner.refresh();
            owner.owner.getOwner().onResume();
            owner.owner.getOwner().getParentPopup().onResume();
            GameActivity.instance.hideLoadingOverlay();
            break;
        }
    }
}
