/*
 * Sends an 11007 update for one general id, then reloads that general with 11002 and refreshes the
 * officer action panel. Requests chain through onResult, and the loading overlay is hidden only
 * once the 11002 reply arrives.
 */
package com.belleria.war2victory.game.logic.item.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.ui.officer.detail.OfficerActionPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.GeneralUpdate;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;

public final class ItemIdTask extends BaseTask {
    private long itemId;
    private OfficerActionPanel panel;

    public ItemIdTask(long itemId, OfficerActionPanel panel) {
        this.itemId = itemId;
        this.panel = panel;
        // Called only after both fields are assigned.
        initialize();
    }

    @Override
    public final void onTick() {
        GeneralUpdate iip = (GeneralUpdate) network.createRequest(11007);
        iip.setGeneralId(itemId);
        network.sendByIdsFlagged(false, this, new int[]{11007});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 11007:
                OfficerRecord record = (OfficerRecord) NetworkManager.getInstance()
                        .createRequest(11002);
                record.setGeneralId(itemId);
                // Requests 11027 alongside 11002. Only the 11002 reply is handled; the other id
                // falls to default.
                NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{11027, 11002});
                break;
            case 11002:
                panel.refresh();
                activity.hideLoadingOverlay();
                break;
            default:
                break;
        }

    }

    @Override
    public final void onFailure() {
        activity.showLoadingOverlay();
        onTick();
    }
}
