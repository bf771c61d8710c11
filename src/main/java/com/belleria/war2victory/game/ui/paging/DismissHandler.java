/*
 * Handles replies for a dismiss action in two steps. A successful 18003 reply calls
 * CommanderPanel.reloadLists with this handler. The 18010 reply then hides the loading overlay
 * and, on success, refreshes host.panel, resumes the owner popup and shows a confirmation string.
 * A stateCode other than 1 at either step shows the server message.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class DismissHandler implements ProtocolCallback {
    final CommanderPanel host;
    private final PopupView owner;
    
    public DismissHandler(CommanderPanel panel, PopupView dialog) {
    	host = panel;
        owner = dialog;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18003:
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
                	host.panel.refresh();
                    owner.onResume();
                    CommanderPanel.showMessage(host.context.getString(StringIds.nT));
                } else {
                	CommanderPanel.showMessage(response.message);
                }
        }
        return;
    }
}
