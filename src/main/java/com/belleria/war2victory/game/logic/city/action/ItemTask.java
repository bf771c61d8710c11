package com.belleria.war2victory.game.logic.city.action;

import com.belleria.war2victory.game.logic.city.params.ItemTaskParams;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.cityinfo.CityDetailPanel;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.CityData;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Loads the detail of the picked troop move entry (2008) and opens the city detail panel over the
 * troop list, on the picked row's page.
 */
public final class ItemTask extends BaseTask {

    private final ItemTaskParams params;

    public ItemTask(ItemTaskParams params) {
        this.params = params;
    }

    @Override
    public final void onTick() {
        ((CityData) this.network.createRequest(2008)).setSession(params.entryId, params.timestamp);
        this.network.sendByIdsFlagged(false, this, new int[] { 2008 });
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 2008:
                this.activity.hideLoadingOverlay();
                if (response.stateCode == 1) {
                    new CityDetailPanel(this.activity, params.owner, params.position).showNow();
                } else {
                    DialogHelper.showMessage(response.message);
                }
                break;
        }
    }
}
