/*
 * Fetches a page in one round trip: onTick creates 2006, fills it with the page index and source,
 * and sends it. onResult acts only on the 2006 reply.
 */
package com.belleria.war2victory.game.protocol.city.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.city.request.TroopPageRequest;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Loads one page of the troop move list (2006); the popup on top then shows it again.
 */
public final class TroopPageTask extends BaseTask {

    private final TroopPageRequest request;

    public TroopPageTask(TroopPageRequest request) {
        this.request = request;
    }

    @Override
    public final void onTick() {
        ((TroopDispatchRequest) this.network.createRequest(2006)).setCityAndTime(request.index, request.source);
        this.network.sendByIdsFlagged(false, this, new int[] { 2006 });
    }

    /**
     * The overlay is hidden before the branch, so it goes away on success and failure alike. State
     * code 1 redisplays the top popup, and any other code shows the server's message instead.
     */
    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2006:
                this.activity.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    PopupView.resumeTop();
                } else {
                    DialogHelper.showMessage(response.message);
                }
                break;
        }
    }
}
