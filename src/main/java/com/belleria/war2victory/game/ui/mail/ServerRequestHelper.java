/*
 * Sends one protocol 9001 request covering mail types 0, 1 and 2 and runs a DoneCallback when the
 * reply succeeds.
 */
package com.belleria.war2victory.game.ui.mail;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.request.ArmyMessage;

public final class ServerRequestHelper implements ProtocolCallback {

    public ServerRequestHelper() {
    }

    @Override
    public final void onResult(ProtocolRequest pr) {
        switch (pr.protocolId) {
        case 9001:
            armyMessage = ((ArmyMessage) pr);
            // Only stateCode 1 runs the callback. On failure nothing happens, so the caller's next
            // step (closing a page or reopening a tab) is skipped.
            if (pr.stateCode == 1) {
                callback.onDone();
                return;
            }
            break;
        }
    }

    // Reloads the first page of all three mail types, then runs the callback.
    public final void start(DoneCallback doneCallback) {
        callback = doneCallback;
        armyMessage = (ArmyMessage) NetworkManager.getInstance()
                .createRequest(9001);
        armyMessage.setSlotLevel((byte) 0, 1);
        armyMessage.setSlotLevel((byte) 1, 1);
        armyMessage.setSlotLevel((byte) 2, 1);
        NetworkManager.getInstance().sendByIdsFlagged(false,
                this, new int[] { 9001 });
    }

    /**
     * Replaced by the reply in onResult; start sets callback before sending, so it is in place
     * before any reply.
     */
    private ArmyMessage armyMessage;
    private DoneCallback callback;
}
