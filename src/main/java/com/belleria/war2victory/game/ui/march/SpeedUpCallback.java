/*
 * Handles the replies in the speed-up flow started by SpeedUpClickListener. A 2011 reply either
 * triggers a reload of the affected queue or shows the server's message. The reload reply then
 * refreshes the panel and hides the overlay.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.util.DialogHelper;

final class SpeedUpCallback implements ProtocolCallback {
    private final SpeedUpClickListener parent;

    SpeedUpCallback(SpeedUpClickListener listener) {
        parent = listener;
    }

    @Override
    public final void onResult(ProtocolRequest request) {
        switch (request.protocolId) {
            case 2010:
            case 2013:
                // refresh re-reads the queue and restarts the countdown if time remains.
                parent.panel.refresh();
                GameActivity.instance.hideLoadingOverlay();
                break;
            case 2011:
                // on success, reload the queue that was sped up
                if (request.stateCode == 1) {
                    if (parent.panel.isTroop) {
                        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2013});
                    } else {
                        NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{2010});
                    }
                } else {
                    // Any other stateCode ends the flow here, without a reload.
                    GameActivity.instance.hideLoadingOverlay();
                    DialogHelper.showMessage(request.message);
                }
                break;
        }
    }
}
