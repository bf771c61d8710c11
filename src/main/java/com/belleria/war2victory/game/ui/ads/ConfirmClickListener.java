/*
 * Confirms a reward choice. It shows the loading overlay and copies the clicked entry's buildingId
 * into the panel's rewardId. It then stamps that id onto the 16002 request and sends the request
 * with the panel as the receiver.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.HeartbeatRequest;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;

final class ConfirmClickListener implements View.OnClickListener {
    final ItemClickListener parent;

    ConfirmClickListener(ItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        HeartbeatRequest message = (HeartbeatRequest) NetworkManager.getInstance().createRequest(16002);
        // rewardId is stored on the shared panel as well as on the message; index must be a valid
        // position in rewardData.buildings, or get throws after the overlay is already up.
        this.parent.adapter.panel.rewardId = ((BuildingEntry) this.parent.adapter.panel.rewardData.buildings.get(this.parent.index)).buildingId;
        message.setTimestamp(this.parent.adapter.panel.rewardId);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.parent.adapter.panel, new int[]{16002});
    }
}
