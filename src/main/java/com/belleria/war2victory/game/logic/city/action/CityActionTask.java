package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.logic.city.params.CityActionParams;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.SetCityStateRequest;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Sends the confirmed action on a troop move entry (2007), then reloads the troop move list
 * (2006) so the troop list shows the new state.
 */
public final class CityActionTask extends BaseTask {

    private final CityActionParams params;

    public CityActionTask(CityActionParams params) {
        this.params = params;
    }

    @Override
    public final void onTick() {
        ((SetCityStateRequest) this.network.createRequest(2007)).setCityState(params.timestamp, params.entryId,
                params.type, params.state);
        this.network.sendByIdsFlagged(false, this, new int[] { 2007 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2007:
                if (response.stateCode == 1) {
                    this.network.sendByIdsFlagged(false, this, new int[] { 2006 });
                } else {
                    this.activity.hideLoadingOverlay();
                    DialogHelper.showMessage(response.message);
                }
                break;
            case 2006:
                this.activity.hideLoadingOverlay();
                PopupView.resumeTop();
                break;
        }
    }
}
