/*
 * Handles the 12012 result of TreasureAdapter.sendUse and always hides the loading overlay first.
 * With state code 1 it opens a DetailDialog for the adapter's owner id, context and
 * TreasureDialog; otherwise it shows the server's message. Results with any other protocol id are
 * ignored.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class OpenCallback implements ProtocolCallback
{
    final TreasureAdapter owner;
    
    OpenCallback(final TreasureAdapter adapter)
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
            GameActivity.instance.hideLoadingOverlay();
            if (request.stateCode == 1)
            {
                new DetailDialog(owner.ownerId, owner.context, owner.owner).showNow();
                break;
            }
            DialogHelper.showMessage(request.message);
            break;
        }
    }
}
