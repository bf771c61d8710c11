/*
 * Handles the 18013 reply: it hides the loading overlay and, on success, opens a DetailDialog over
 * the owner popup with the Reward captured at construction; on failure it shows the server
 * message. Replies with any other protocol id are ignored.
 */
package com.belleria.war2victory.game.ui.paging;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.Reward;
import com.belleria.war2victory.game.ui.popup.PopupView;

final class TroopSelectHandler implements ProtocolCallback {
	final CommanderPanel host;
    private final PopupView owner;
    /**
     * Reward given to the constructor and handed unchanged to the DetailDialog.
     */
    private final Reward reward;
    
    public TroopSelectHandler(CommanderPanel panel, PopupView dialog, Reward process) {
        host = panel;
        owner = dialog;
        reward = process;
        return;
    }
    
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 18013:
            	GameActivity.instance.hideLoadingOverlay();
                if (response.stateCode == 1) {
                	int type = reward.kind;
                    new DetailDialog(host.context, owner, reward).showNow();
                } else {
                	CommanderPanel.showMessage(response.message);
                }
        }
        return;
    }
}
