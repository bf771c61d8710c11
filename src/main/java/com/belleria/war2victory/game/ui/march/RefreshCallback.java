/*
 * Receives the reply to the request TickObserver sends when a cooldown ends. For 2010 or 2013 it
 * reloads the panel's data, which may start a new countdown, and hides the loading overlay; other
 * ids are ignored.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class RefreshCallback implements ProtocolCallback {
    private final TickObserver tickObserver;

    RefreshCallback(TickObserver observer) {
        tickObserver = observer;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 2010:
            case 2013:
                tickObserver.panel.reloadData();
                GameActivity.instance.hideLoadingOverlay();
                break;
        }
    }
}
