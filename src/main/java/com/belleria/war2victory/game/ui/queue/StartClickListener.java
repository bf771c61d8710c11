/*
 * Confirm-button handler for BuildingQueueView. When cityInfo has buildingType 5 and count 0, the
 * case in which DelayedRefresh also requests 1017, it opens a TechInfoPanel. Any other building
 * sends a MoveRequest with the building type and GlobalConfig.clientBuild through its onFailure.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.game.ui.request.MoveRequest;

final class StartClickListener implements View.OnClickListener {
    final BuildingQueueView owner;

    StartClickListener(BuildingQueueView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.cityInfo.buildingType == 5 && owner.cityInfo.count == 0) {
            final TechInfoPanel panel = new TechInfoPanel(owner.getContext(), owner);
            panel.showNow();
        } else {
            new MoveRequest(owner.cityInfo.buildingType, GlobalConfig.clientBuild).onFailure();
        }
    }
}
