/*
 * Runs the recall as a chained exchange: onTick fills and sends 2009, and onResult dispatches on
 * each reply's protocol id. On state code 1 it chains 2006; on any other code it ends with the
 * server's message. Replies with any other id fall through untouched.
 */
package com.belleria.war2victory.game.protocol.city.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.city.request.RecallRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.LoginRequestPacket;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Recalls a troop move entry (2009), then reloads the troop move list (2006) so the popup on top
 * shows the troops coming back.
 */
public final class RecallTask extends BaseTask {

    private final RecallRequest request;

    public RecallTask(RecallRequest request) {
        this.request = request;
    }

    /**
     * The packet is created by id and filled with type, source and entry id before the send by the
     * same id picks it up.
     */
    @Override
    public final void onTick() {
        ((LoginRequestPacket) this.network.createRequest(2009)).setLoginInfo(request.type, request.source, request.entryId);
        this.network.sendByIdsFlagged(false, this, new int[] { 2009 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2009:
                if (response.stateCode == 1) {
                    this.network.sendByIdsFlagged(false, this, new int[] { 2006 });
                } else {
                    this.activity.hideLoadingOverlay();
                    DialogHelper.showMessage(response.message);
                }
                break;
            // Reached only after a successful 2009, and the top popup resumes whatever this
            // reply's state code is.
            case 2006:
                this.activity.hideLoadingOverlay();
                PopupView.resumeTop();
                break;
        }
    }
}
