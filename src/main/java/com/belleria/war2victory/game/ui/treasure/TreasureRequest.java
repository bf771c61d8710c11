package com.belleria.war2victory.game.ui.treasure;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.protocol.info.PageListProtocol;

public final class TreasureRequest
{
    // Sends the query, then refreshes the dependent data before the callback gets the 12012 result.
    public static final void useItem(final long specId, final int countAvailable, final ProtocolCallback protocolCallback)
    {
        ((PageListProtocol)NetworkManager.getInstance().createRequest(12012)).setQuery((byte)2, specId, countAvailable);
        // setQuery only stores the parameters. The 12012 request itself goes last, after 11002,
        // 11027 and 12005, through ChainCallback.
        NetworkManager.getInstance().sendByIdsFlagged(false, new ChainCallback(protocolCallback), new int[]{11002});
    }
}
