/*
 * Sends an 11019 drop for a TimedCount slot, then reloads record 11002 and refreshes the recruit
 * list dialog. Each reply triggers the next step in onResult, and the overlay is hidden only after
 * the 11002 reply.
 */
package com.belleria.war2victory.game.logic.item.task;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.logic.item.model.TimedCount;
import com.belleria.war2victory.game.ui.recruit.RecruitListDialog;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.protocol.city.Drop;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;

public final class ItemPanelTask extends BaseTask {
    private final TimedCount itemState;
    private RecruitListDialog panel;

    public ItemPanelTask(TimedCount itemState, RecruitListDialog panel) {
        this.itemState = itemState;
        this.panel = panel;
        initialize();
    }

    @Override
    public final void onTick() {
        Drop action = (Drop) network.createRequest(11019);
        // Timestamp and count go together as the ticket slot.
        action.setTicketSlot(itemState.timestamp, itemState.count);
        network.sendByIdsFlagged(false, this, new int[]{11019});
    }

    @Override
    public final void onResult(ProtocolRequest response) {
        switch (response.protocolId) {
            case 11019:
                OfficerRecord record = (OfficerRecord) network.createRequest(11002);
                // The same timestamp is reused as the general id for the reload.
                record.setGeneralId(itemState.timestamp);
                network.sendByIdsFlagged(false, this, new int[]{11002});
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
