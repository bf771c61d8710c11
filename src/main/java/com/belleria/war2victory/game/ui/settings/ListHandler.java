/*
 * Carries the server-list reply for SettingsPage to ServerListView: the reply arrives here, and a
 * successful one opens the list with the settings page as its parent.
 */
package com.belleria.war2victory.game.ui.settings;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class ListHandler implements ProtocolCallback{
    final SettingsPage owner;

    ListHandler(final SettingsPage owner) {
        this.owner = owner;
    }

    /**
     * Only protocol 2 is handled. The overlay is hidden either way: stateCode 1 opens
     * ServerListView, and any other code shows the server's message.
     */
    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 2:
                GameActivity.instance.hideLoadingOverlay();
                // ServerItemClick later looks up tapped rows in the RankListPacket that
                // ServerConnector returns for id 2, the same id handled here.
                if (protocolRequest.stateCode == 1)
                {
                    (new ServerListView(owner.getContext(), owner)).showNow();
                } else {
                    owner.getContext();
                    PopupManager.show(new TextPopup(owner.getContext(), protocolRequest.message));
                }
                break;

            default:
                break;
        }
    }
}
