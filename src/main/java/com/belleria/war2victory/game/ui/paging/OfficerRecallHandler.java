/*
 * Runs a two-step exchange through this same callback. A successful 18005 reply prepares and sends
 * an 18010 request, and the 18010 reply hides the loading overlay and opens a MainPanel on
 * success. A failed step shows the server message, and a reply with any other protocol id shows a
 * fixed string instead.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.GroupListResponse;

final class OfficerRecallHandler implements ProtocolCallback {
    final CommanderPanel host;
    
    OfficerRecallHandler(CommanderPanel panel) {
    	host = panel;
    	return;
    }
    
    @Override
    public final void onResult(ProtocolRequest message) {
        switch (message.protocolId) {
            case 18005:
                if (message.stateCode == 1) {
                    GroupListResponse list = (GroupListResponse)NetworkManager.getInstance().createRequest(18010);
                    // The 18010 request object is reused, and its own getCount() value becomes its
                    // page.
                    list.setTypeAndPage(1, list.getCount());
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18010});
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
            case 18010:
            	GameActivity.instance.hideLoadingOverlay();
                if (message.stateCode == 1) {
                    new MainPanel(host.context).showNow();
                } else {
                	CommanderPanel.showMessage(message.message);
                }
                break;
            default:
            	CommanderPanel.showMessage(host.context.getString(StringIds.lC));
        }
        return;
    }
}
