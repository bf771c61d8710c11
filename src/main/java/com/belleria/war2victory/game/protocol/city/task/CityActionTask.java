/*
 * Network task for one troop move entry. onTick sets the entry index and the sync time on the 2008
 * request and sends it. onResult hides the overlay, then opens a CityDetailPanel on request.page
 * over request.parentId on state 1, or shows the server's message on any other state.
 */
package com.belleria.war2victory.game.protocol.city.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.protocol.city.request.CityActionRequest;
import com.belleria.war2victory.game.ui.cityinfo.CityDetailPanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CityData;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Loads the detail of one troop move entry (2008) and opens a city detail panel on the requested
 * page over the given popup.
 */
public final class CityActionTask extends BaseTask {

    private final CityActionRequest request;

    public CityActionTask(CityActionRequest request) {
        this.request = request;
    }

    @Override
    public final void onTick() {
        ((CityData) this.network.createRequest(2008)).setSession(request.index, request.source);
        // Sent with the request filled just above; this same task receives the 2008 reply in
        // onResult.
        this.network.sendByIdsFlagged(false, this, new int[] { 2008 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        // Only 2008 is handled; replies with any other protocol id are ignored.
        switch (response.protocolId) {
            case 2008:
                this.activity.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    new CityDetailPanel(this.activity, request.parentId, request.page).showNow();
                } else {
                    DialogHelper.showMessage(response.message);
                }
                break;
        }
    }
}
