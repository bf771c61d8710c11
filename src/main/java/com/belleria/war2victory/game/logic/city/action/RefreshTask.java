package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.cityinfo.EconomyDialog;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Reloads what the city information window shows (the player's cities 2001, the armies 2003 and
 * the officers 11027) and then opens it. Started from the main UI's side panel button while it
 * shows the player's own city.
 */
public final class RefreshTask extends BaseTask {

    @Override
    public final void onTick() {
        this.network.sendByIdsFlagged(false, this, new int[] { 2001, 2003, 11027 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            // 11027 is the last reply; the overlay shown by onFailure is hidden here.
            case 11027:
                this.activity.hideLoadingOverlay();
                new EconomyDialog().showNow();
                break;
        }
    }
}
