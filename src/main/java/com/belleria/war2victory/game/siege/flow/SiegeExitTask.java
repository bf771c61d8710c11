/*
 * Asks the server to cancel the stored city id through request 3015. On its reply the task sends
 * 1005, 3006 and 3005, and the 3006 reply resumes the top popup and hides the loading overlay.
 */
package com.belleria.war2victory.game.siege.flow;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.message.army.MoveRequest;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;

public final class SiegeExitTask extends BaseTask {

    private long cityId;

    public SiegeExitTask(long id) {
        cityId = id;
    }

    @Override
    public final void onTick() {
        MoveRequest exit = (MoveRequest) NetworkManager.getInstance().createRequest(3015);
        exit.setCancelId(cityId);
        network.sendByIdsFlagged(false, this, new int[]{3015});
    }

    @Override
    public final void onResult(ProtocolRequest result) {
        switch (result.protocolId) {
            case 3015:
                // Replies to 1005 and 3005 match no case; only the 3006 reply finishes the flow.
                network.sendByIdsFlagged(false, this, new int[]{1005, 3006, 3005});
                break;
            case 3006:
                PopupView.resumeTop();
                activity.hideLoadingOverlay();
                break;
            default:
                break;
        }
    }
}
