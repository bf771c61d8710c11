/*
 * Reply handler for the 1002 request sent when switching server while connected; it disconnects
 * the game connection, then calls startListening, which connects again and requests user data on
 * open.
 */
package com.belleria.war2victory.game;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ReloginListener implements ProtocolCallback
{
    final LoginController controller;
    
    ReloginListener(final LoginController controller) {
        super();
        this.controller = controller;
    }
    
    @Override
    public final void onResult(ProtocolRequest request) {
        NetworkManager.getInstance().disconnect();
        this.controller.startListening();
    }
}
