/*
 * Handles a retreat in two steps, sending the second through this same callback. A successful
 * 18012 reply sets the 18010 request to type 1, with the page from CommanderPanel.getValue(), and
 * sends it. The 18010 reply hides the loading overlay and, on success, makes the owner popup go
 * back. A stateCode other than 1 shows the server message.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class RetreatHandler implements ProtocolCallback {
    final CommanderPanel host;
    private final PopupView owner;
    
    public RetreatHandler(CommanderPanel panel, PopupView dialog) {
    	this.host = panel;
    	owner = dialog;
    	return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18010:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    owner.goBack();
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
            case 18012:
                // The loading overlay stays up across this step and is hidden only when the 18010
                // reply arrives.
                if (response.stateCode == 1) {
                    GroupListResponse list = (GroupListResponse)NetworkManager.getInstance().createRequest(18010);
                    list.setTypeAndPage(1, CommanderPanel.getValue());
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{list.protocolId});
                } else {
                	CommanderPanel.showMessage(response.message);
                }
        }
        return;
    }
}
