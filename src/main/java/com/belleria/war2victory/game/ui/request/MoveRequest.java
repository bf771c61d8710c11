/*
 * Task that sends position x,y on 4002. When 4002 answers, it sends 2026 and 4001 together, and
 * the 4001 result opens a TechDialog and hides the loading overlay.
 */
package com.belleria.war2victory.game.ui.request;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.core.net.queue.MoveMessage;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.queue.TechDialog;

public final class MoveRequest extends BaseTask {
    public int x;
    public int y;

    public MoveRequest(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final void onTick() {
        ((MoveMessage) NetworkManager.getInstance().createRequest(4002)).setPosition(this.x, this.y);
        network.sendByIdsFlagged(false, this, new int[]{4002});
    }

    @Override
    public final void onResult(ProtocolRequest msg) {
        switch (msg.protocolId) {
            case 4001:
                new TechDialog(activity).showNow();
                activity.hideLoadingOverlay();
                break;
            case 4002:
                // Unlike CancelTaskRequest, this follow-up also sends 2026, and the 4001 result
                // does not refresh the city states.
                network.sendByIdsFlagged(false, this, new int[]{2026, 4001});
                break;
            default:
                break;
        }
    }
}
