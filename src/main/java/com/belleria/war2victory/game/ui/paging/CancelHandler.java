/*
 * Handles replies for a cancel action. A successful 18004 reply calls CommanderPanel.reloadLists
 * with this callback, and the 18010 reply hides the loading overlay, resumes the owner popup and
 * shows a confirmation string. A failure at either step shows the server message.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class CancelHandler implements ProtocolCallback {
    final CommanderPanel host;
    private final PopupView owner;
    
    public CancelHandler(CommanderPanel panel, PopupView dialog) {
    	host = panel;
        owner = dialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18004:
                if (response.stateCode == 1) {
                    // Passing this handler lets the follow-up reply reach the 18010 case below.
                    CommanderPanel.reloadLists(this);
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
            case 18010:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    owner.onResume();
                    CommanderPanel.showMessage(host.context.getString(StringIds.og));
                } else {
                	CommanderPanel.showMessage(response.message);
                }
                break;
        }
        return;
    }
}
