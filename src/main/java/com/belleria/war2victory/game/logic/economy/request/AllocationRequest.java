/*
 * Two-step task. onTick fills the 2015 request with the four share flags from the FlagsMessage and
 * sends it. On state 1, onResult chains a 2014 request through the same task, and when that reply
 * arrives it hides the overlay and resumes the top popup. A failed 2015 hides the overlay and
 * shows the server's message in a TextPopup without sending 2014.
 */
package com.belleria.war2victory.game.logic.economy.request;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.message.FlagsMessage;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.FlagsPacket;

/**
 * Sends the four income shares chosen in the distribution view (2015), then asks for the city's
 * distribution again (2014) so the view shows what the server kept.
 */
public final class AllocationRequest extends BaseTask {

    final FlagsMessage shares;

    public AllocationRequest(final FlagsMessage shares) {
        this.shares = shares;
    }

    @Override
    public final void onTick() {
        ((FlagsPacket) network.createRequest(2015)).setFlags(shares.flag0, shares.flag1, shares.flag2, shares.flag3);
        network.sendByIdsFlagged(false, this, new int[]{2015});
    }

    @Override
    public final void onResult(final ProtocolRequest protocolRequest) {
        switch (protocolRequest.protocolId) {
            case 2015:
                // Any state other than 1 ends the chain here; the break leaves the switch, so 2014
                // is never requested.
                if (protocolRequest.stateCode != 1) {
                    this.activity.hideLoadingOverlay();
                    PopupManager.show(new TextPopup(this.activity, protocolRequest.message));
                    break;
                }
                // The overlay stays up across this second send and is hidden only when the 2014
                // reply arrives.
                network.sendByIdsFlagged(false, this, new int[]{2014});
                break;
            case 2014:
                this.activity.hideLoadingOverlay();
                // Resumes whichever popup is on top once the new distribution reply has arrived.
                PopupView.resumeTop();
                break;
            default:
                break;
        }
    }
}
