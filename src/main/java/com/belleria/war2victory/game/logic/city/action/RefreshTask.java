package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Reloads the player list (2001) and the city state (1005), then redraws the main UI's side panel
 * with them. Started from the side panel's button while it shows the player's own city.
 */
public final class RefreshTask extends BaseTask {

    @Override
    public final void onTick() {
        this.network.sendByIdsFlagged(false, this, new int[] { 2001, 1005 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            // 1005 is the last reply; the overlay shown by onFailure is hidden here.
            case 1005:
                this.activity.hideLoadingOverlay();
                MainUiManager.getInstance().refreshSidePanel();
                break;
        }
    }
}
