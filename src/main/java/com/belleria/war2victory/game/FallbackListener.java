package com.belleria.war2victory.game;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Handles the 1002 reply in an account switch; closes the game connection, so the init reply can
 * connect anew, and continues with the init request whatever the reply says.
 */
final class FallbackListener implements ProtocolCallback
{
    final LoginController controller;
    
    FallbackListener(final LoginController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onResult(ProtocolRequest request) {
        NetworkManager.getInstance().disconnect();
        this.controller.requestInit();
    }
}
