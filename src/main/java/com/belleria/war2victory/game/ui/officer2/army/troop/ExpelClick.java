/*
 * Handles the remove button on a filled slot: it fills the cached 11023 transfer request with the
 * panel unit's uid as owner and the slot item's id as target. It sends it with the
 * TroopDetailPanel as callback, whose onResult handles the reply and redraws the panel.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.TransferRequest;

final class ExpelClick implements View.OnClickListener {
    final TroopRow row;
    /**
     * Item id taken when refreshSlots binds the row, so it names the item shown at that time.
     */
    final long slotId;

    ExpelClick(TroopRow troopRow, long id) {
        row = troopRow;
        slotId = id;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        TransferRequest transferRequest = (TransferRequest) NetworkManager.getInstance().createRequest(11023);
        long l = row.panel.unit.uid;
        long l1 = slotId;
        transferRequest.ownerId = l;
        transferRequest.targetId = l1;
        NetworkManager.getInstance().sendByIdsFlagged(false, row.panel, new int[]{11023});
    }
}
