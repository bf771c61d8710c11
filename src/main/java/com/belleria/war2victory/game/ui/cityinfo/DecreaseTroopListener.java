/*
 * Requests the previous troop list page. It clears the panel's refreshing flag so update stops
 * counting down until onResume sets it again, then asks for moveId - 1. The button is enabled only
 * when moveId > 1, so moveId 3 requests 2 and the lowest request is 1.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.game.protocol.city.request.TroopPageRequest;
import com.belleria.war2victory.game.protocol.city.task.TroopPageTask;

/**
 * 上一页监听器
 */
final class DecreaseTroopListener implements View.OnClickListener {
    
    final TroopListPanel panel;
    final TroopDispatchRequest troopRequest;
    
    @Override
    public void onClick(View v) {
        panel.refreshing = false;
        final TroopPageRequest pageRequest = new TroopPageRequest();
        pageRequest.index = troopRequest.moveId - 1;
        pageRequest.source = GlobalConfig.lastSyncTime;
        new TroopPageTask(pageRequest).onFailure();
    }

    DecreaseTroopListener(TroopListPanel panel, TroopDispatchRequest troopRequest) {
        this.panel = panel;
        this.troopRequest = troopRequest;
    }
}
