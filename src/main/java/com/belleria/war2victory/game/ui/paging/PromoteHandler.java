/*
 * Handles a two-step exchange through this same callback. A successful 18010 reply copies the
 * 18005 request's page into its count and sends it. The 18005 reply then opens a MainPanel set to
 * mode 1 on success. Either step shows the server message when stateCode is not 1.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.ListResponse;

final class PromoteHandler implements ProtocolCallback {
    final CommanderPanel host;
    
    PromoteHandler(CommanderPanel panel) {
    	host = panel;
    	return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18005:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                	
                    MainPanel dlg = new MainPanel(host.context);
                    dlg.setMode(1);
                    dlg.showNow();
                    
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
            case 18010:
            	// The overlay is hidden here even though another request follows, and it is hidden
            	// again when the 18005 reply arrives.
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    ListResponse list = (ListResponse)NetworkManager.getInstance().createRequest(18005);
                    list.setCount(list.getPage());
                    NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{list.protocolId});
                } else {
                	CommanderPanel.showMessage(response.message);
                }
        }
        return;
    }
}
