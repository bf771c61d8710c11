/*
 * TreasureRequest.useItem starts this chain with 11002, and each result arrives back at onResult.
 * For 11002, 11027 and 12005, onResult sends the next id with this same object as callback. The
 * fixed order is 11002, 11027, 12005, then 12012, so the wrapped callback only sees the 12012
 * result.
 */
package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

// Requests each follow-up protocol in turn and hands the last one to the given callback.
final class ChainCallback implements ProtocolCallback
{
    final ProtocolCallback callback;
    
    ChainCallback(final ProtocolCallback protocolCallback)
    {
        super();
        callback = protocolCallback;
    }
    
    @Override
    public final void onResult(final ProtocolRequest request)
    {
        switch (request.protocolId)
        {
        case 11002:
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027});
            break;
        case 11027:
            NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{12005});
            break;
        case 12005:
            // The wrapped callback is passed here instead of this, which ends the chain; any other
            // id arriving at this method falls through the switch and is ignored.
            NetworkManager.getInstance().sendByIdsFlagged(false, callback, new int[]{12012});
            break;
        }
    }
}
