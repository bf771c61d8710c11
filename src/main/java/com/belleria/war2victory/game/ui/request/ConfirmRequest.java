/*
 * Task that sends 1005 and 8007 together, with size 6 set on the 8007 request, and acts only on
 * the 8007 result. That result always hides the loading overlay and opens a TechWindow for the
 * stored task only when stateCode is 1.
 */
package com.belleria.war2victory.game.ui.request;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.data.net.tech.QueueTask;
import com.belleria.war2victory.protocol.message.TargetRequest;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.queue.TechWindow;

public final class ConfirmRequest extends BaseTask {
    private final PopupView parent;
    private final QueueTask task;

    public ConfirmRequest(PopupView parent, QueueTask task) {
        this.parent = parent;
        this.task = task;
    }

    @Override
    public final void onTick() {
        ((TargetRequest) NetworkManager.getInstance().createRequest(8007)).setSize(6);
        network.sendByIdsFlagged(false, this, new int[]{1005, 8007});
    }

    @Override
    public final void onResult(ProtocolRequest msg) {
        // Results for 1005 pass through with no effect.
        if (msg.protocolId == 8007) {
            activity.hideLoadingOverlay();
            if (msg.stateCode == 1)
                new TechWindow(this.activity, this.parent, this.task).showNow();
        }
    }
}
