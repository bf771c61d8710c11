/*
 * Task that cancels a queued task by id. onTick sends 4003 carrying taskId, and the 4003 result
 * triggers a send of 4001. The 4001 result opens a TechDialog, refreshes the city states and hides
 * the loading overlay. Other protocol ids are ignored.
 */
package com.belleria.war2victory.game.ui.request;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.core.net.queue.CancelTaskMessage;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.queue.TechDialog;

public final class CancelTaskRequest extends BaseTask {
    public long taskId;

    public CancelTaskRequest(long taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void onTick() {
        ((CancelTaskMessage) network.createRequest(4003)).setTaskId(this.taskId);
        network.sendByIdsFlagged(false, this, new int[]{4003});
    }

    @Override
    public final void onResult(ProtocolRequest msg) {
        switch (msg.protocolId) {
            case 4001:
                new TechDialog(activity).showNow();
                activity.getGameState().getCityLayer().refreshCityStates();
                activity.hideLoadingOverlay();
                break;
            case 4003:
                // Sending 4001 here means it goes out only after 4003 has answered.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{4001});
                break;
            default:
                break;
        }
    }
}
