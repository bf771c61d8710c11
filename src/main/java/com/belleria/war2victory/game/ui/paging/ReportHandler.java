/*
 * Handles only the 18014 reply: it hides the loading overlay and, when stateCode is 1, opens a
 * TextDialog over the owner popup; otherwise it shows the server message. Replies with any other
 * protocol id are ignored.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class ReportHandler implements ProtocolCallback {
    final CommanderPanel host;
    /**
     * Popup that the TextDialog is opened with.
     */
    private final PopupView owner;
    
    public ReportHandler(CommanderPanel panel, PopupView dialog) {
    	host = panel;
        owner = dialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18014:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    new TextDialog(host.context, owner).showNow();
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
        }
        return;
    }
}
