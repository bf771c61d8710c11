package com.belleria.war2victory.game.ui.mainui.building;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.build.FinishBuildRequest;
import com.belleria.war2victory.core.net.queue.StartBuildRequest;
import com.belleria.war2victory.core.net.queue.StartTechRequest;
import com.belleria.war2victory.core.net.tech.FinishTechRequest;

/**
 * Click handler for a row's action button.
 */
final class EntryActionListener implements View.OnClickListener {

    final CountdownEntry owner;

    EntryActionListener(CountdownEntry owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // At or below 300000 left, this sends the finish request. Above that, it sends a start
        // request only while the entry is inactive and does nothing once active. Each request
        // field is set on the shared protocol object before sendRequest. The overlay shown here is
        // hidden in CountdownEntry.onResult.
        if (owner.getRemaining() <= 300000) {
            switch (owner.type) {
                case 1:
                    GameActivity.instance.showLoadingOverlay();
                    ((FinishTechRequest) NetworkManager.getInstance().getProtocol(4008)).techId = owner.techEntry.id;
                    NetworkManager.getInstance().sendRequest(false, owner, new int[]{4008});
                    break;
                case 0:
                case 2:
                    GameActivity.instance.showLoadingOverlay();
                    ((FinishBuildRequest) NetworkManager.getInstance().getProtocol(17013)).buildingId = owner.buildEntry.data.id;
                    NetworkManager.getInstance().sendRequest(false, owner, new int[]{17013});
                    break;
            }
        } else {
            if (!owner.isActive()) {
                switch (owner.type) {
                    case 1:
                        GameActivity.instance.showLoadingOverlay();
                        ((StartTechRequest) NetworkManager.getInstance().getProtocol(5048)).setTimestamp(GlobalConfig.lastSyncTime);
                        NetworkManager.getInstance().sendRequest(false, owner, new int[]{5048});
                        break;
                    case 0:
                    case 2:
                        GameActivity.instance.showLoadingOverlay();
                        ((StartBuildRequest) NetworkManager.getInstance().getProtocol(5047)).buildingId = owner.getId();
                        NetworkManager.getInstance().sendRequest(false, owner, new int[]{5047});
                        break;
                }
            }
        }
    }
}
