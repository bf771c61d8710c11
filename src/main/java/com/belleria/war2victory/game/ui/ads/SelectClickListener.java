/*
 * Row click handler that, without a confirmation step, stores the row's buildingId as the panel's
 * rewardId. It sends that id with byte 0 on the 16008 request, showing the loading overlay
 * meanwhile.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.e.a.cityproto.NameRequest;

final class SelectClickListener implements View.OnClickListener {
    final RewardListAdapter adapter;
    final int index;

    SelectClickListener(RewardListAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        GameActivity.instance.showLoadingOverlay();
        // index must be valid in rewardData.buildings, or get throws after the overlay is already
        // shown.
        this.adapter.panel.rewardId = ((BuildingEntry) this.adapter.panel.rewardData.buildings.get(this.index)).buildingId;
        NameRequest message = (NameRequest) NetworkManager.getInstance().createRequest(16008);
        message.setValue(this.adapter.panel.rewardId, (byte) 0);
        NetworkManager.getInstance().sendByIdsFlagged(false, this.adapter.panel, new int[]{16008});
    }
}
