/*
 * Runs a two-step request chain: onTick fills and sends 2007, and onResult branches on each
 * reply's protocol id. It chains 2006 on state code 1, or ends with the server's message on any
 * other code.
 */
package com.belleria.war2victory.game.protocol.city.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.city.request.ConfirmRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.SetCityStateRequest;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Sends a confirmed troop move action (2007), then reloads the troop move list (2006) so the
 * popup on top shows the new state.
 */
public final class ConfirmTask extends BaseTask {

    private final ConfirmRequest request;

    public ConfirmTask(ConfirmRequest request) {
        this.request = request;
    }

    /**
     * The packet for 2007 must be filled before the send by that id picks it up. Returning and
     * garrison are narrowed to byte, so only their low 8 bits go out; for example, 300 becomes 44.
     */
    @Override
    public final void onTick() {
        ((SetCityStateRequest) this.network.createRequest(2007)).setCityState(request.source, request.entryId,
                (byte) request.returning, (byte) request.garrison);
        this.network.sendByIdsFlagged(false, this, new int[] { 2007 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2007:
                if (response.stateCode == 1) {
                    this.network.sendByIdsFlagged(false, this, new int[] { 2006 });
                } else {
                    this.activity.hideLoadingOverlay();
                    DialogHelper.showMessage(response.message);
                }
                break;
            // Reached only after 2007 succeeded, and the top popup resumes whatever 2006's state
            // code is.
            case 2006:
                this.activity.hideLoadingOverlay();
                PopupView.resumeTop();
                break;
        }
    }
}
