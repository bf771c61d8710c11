/*
 * Network task for the troop list header action: onTick fills a 2024 request from the params and
 * sends it. onResult then reopens the list on state 1 or shows the server's message otherwise.
 */
package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.logic.city.params.PanelTaskParams;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.SetStatusRequest;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Sends the troop list header action (2024) with its mode and count, then shows the list again.
 */
public final class PanelTask extends BaseTask {

    private final PanelTaskParams params;

    public PanelTask(PanelTaskParams params) {
        this.params = params;
    }

    @Override
    public final void onTick() {
        ((SetStatusRequest) this.network.createRequest(2024)).setStatus(params.timestamp, (byte) params.mode,
                params.count);
        // The 2024 request is filled just before this send, so it carries the timestamp, the mode
        // and the count. The mode is cast to a byte, so a value above 127 wraps, e.g. 200 becomes
        // -56.
        this.network.sendByIdsFlagged(false, this, new int[] { 2024 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2024:
                // The loading overlay is hidden on both outcomes, before any UI is shown.
                this.activity.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    params.panel.onResume();
                } else {
                    DialogHelper.showMessage(response.message);
                }
                break;
        }
    }
}
