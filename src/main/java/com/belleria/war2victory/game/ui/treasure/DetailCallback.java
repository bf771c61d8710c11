/*
 * Finishes a claim sent from DetailAdapter. The 12003 result starts TreasureRequest.useItem with a
 * count of 0. The 12012 result that ends that chain closes the detail popup, refreshes the
 * TreasureDialog behind it and hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class DetailCallback implements ProtocolCallback
{
    final DetailAdapter owner;
    
    DetailCallback(final DetailAdapter adapter)
    {
        super();
        owner = adapter;
    }
    
    @Override
    public final void onResult(final ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        case 12012:
            owner.dialog.goBack();
            owner.dialog.owner.refresh();
            GameActivity.instance.hideLoadingOverlay();
            break;
            
        case 12003:
            TreasureRequest.useItem(owner.ownerId, 0, this);
            break;
        }
    }
}
