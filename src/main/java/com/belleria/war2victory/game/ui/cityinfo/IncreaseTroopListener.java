/*
 * Requests the next troop list page. It clears refreshing so update pauses until onResume, then
 * asks for moveId + 1. The button is enabled only while moveId < resultCode, so moveId 2 with
 * resultCode 3 asks for 3 and never goes past resultCode.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.game.protocol.city.request.TroopPageRequest;
import com.belleria.war2victory.game.protocol.city.task.TroopPageTask;

/**
 * 下一页监听器
 */
final class IncreaseTroopListener implements View.OnClickListener {
    
    final TroopListPanel panel;
    final TroopDispatchRequest troopRequest;
    
    @Override
    public void onClick(View v) {
        panel.refreshing = false;
        final TroopPageRequest pageRequest = new TroopPageRequest();
        pageRequest.index = troopRequest.moveId + 1;
        pageRequest.source = GlobalConfig.lastSyncTime;
        new TroopPageTask(pageRequest).onFailure();
    }

    IncreaseTroopListener(TroopListPanel panel, TroopDispatchRequest troopRequest) {
        this.panel = panel;
        this.troopRequest = troopRequest;
    }
}
