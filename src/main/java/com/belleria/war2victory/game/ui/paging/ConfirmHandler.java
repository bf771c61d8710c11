/*
 * Reacts only to an 18010 reply: it hides the loading overlay and, when stateCode is 1, opens a
 * ReinforceDialog over the owner popup; otherwise it shows the server message. Replies with any
 * other protocol id are ignored.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class ConfirmHandler implements ProtocolCallback {
    final CommanderPanel host;
    private final PopupView owner;
    
    public ConfirmHandler(CommanderPanel panel, PopupView dialog) {
    	host = panel;
        owner = dialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18010:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    new ReinforceDialog(host.context, owner).showNow();
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
        }
        return;
    }
}
