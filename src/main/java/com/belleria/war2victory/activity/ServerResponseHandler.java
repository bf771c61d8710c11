/*
 * A callback for two protocols. A 26002 title message clears pending network requests and open
 * popups, then shows the title with an action button. A 2026 result refreshes resources and
 * redraws the resource bars.
 */
package com.belleria.war2victory.activity;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.battle.TitleMessage;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.resource.ResourcePanel;
import com.belleria.war2victory.util.DialogHelper;

public final class ServerResponseHandler implements ProtocolCallback {

    /**
     * Registers itself as the callback on the 26002 request object that NetworkManager creates, so
     * constructing the handler is what subscribes it.
     */
    public ServerResponseHandler() {
        ((TitleMessage) NetworkManager.getInstance().createRequest(26002)).setCallback(this);
    }

    @Override
    public final void onResult(ProtocolRequest data) {
        switch (data.protocolId) {
            case 26002: {
                TitleMessage response = (TitleMessage) data;
                GameActivity.instance.hideLoadingOverlay();

                NetworkManager.getInstance().clearPending();
                PopupManager.hide();
                PopupView.closeTop();

                // Passes the whole response along so the click listener can read its fields later,
                // when the button is pressed.
                DialogHelper.showMessageWithAction(response.title,
                        new ActionClickListener(this, response));
                break;
            }
            
            case 2026: {
                ResourceManager.getInstance().refresh();
                ResourcePanel.getInstance().updateBars();
                break;
            }
        }
    }
}
