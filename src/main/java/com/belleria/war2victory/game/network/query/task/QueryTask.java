/*
 * Network task that fills the 2006 request with the page and the sync time from its params and
 * sends it. On the reply it hides the overlay, then opens a TroopListPanel over params.cityId on
 * state 1, or shows the server's message on any other state.
 */
package com.belleria.war2victory.game.network.query.task;

import com.belleria.war2victory.game.network.query.model.QueryParams;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.cityinfo.TroopListPanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Loads a page of the troop move list (2006) and opens the list over the given popup.
 */
public final class QueryTask extends BaseTask {

    private final QueryParams params;

    public QueryTask(QueryParams params) {
        this.params = params;
    }

    @Override
    public final void onTick() {
        ((TroopDispatchRequest) this.network.createRequest(2006)).setCityAndTime(params.type, params.time);
        // The request must be filled by the line above before this send, since sendByIdsFlagged
        // takes only protocol ids.
        this.network.sendByIdsFlagged(false, this, new int[] { 2006 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2006:
                this.activity.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    // params.cityId holds a PopupView, and the new panel opens over it.
                    new TroopListPanel(this.activity, params.cityId).showNow();
                } else {
                    DialogHelper.showMessage(response.message);
                }
                break;
        }
    }
}
