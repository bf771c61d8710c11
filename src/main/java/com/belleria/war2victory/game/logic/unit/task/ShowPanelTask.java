/*
 * Sends 14008 with the flag set to true, and on its reply hides the loading overlay and opens the
 * transfer dialog.
 */
package com.belleria.war2victory.game.logic.unit.task;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.tileinfo.TransferDialog;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ShowPanelTask extends BaseTask {
    @Override
    public final void onTick() {
        network.sendByIdsFlagged(true, this, new int[]{14008});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 14008:
                activity.hideLoadingOverlay();
                // Uses the static activity instance rather than the task's activity field.
                new TransferDialog(GameActivity.instance).showNow();
                break;
            default:
                break;
        }
    }
}
