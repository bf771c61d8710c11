/*
 * Moves the detail panel one entry forward. pageIndex is raised first, then the entry at that
 * index in the shared moves list supplies the id to fetch, so pageIndex 2 becomes 3 and requests
 * moves[3].
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;

/**
 * 下一页监听器
 */
final class NextPageListener implements View.OnClickListener {
    
    final CityDetailPanel panel;
    final TroopDispatchRequest troopRequest;
    
    @Override
    public void onClick(View v) {
        panel.pageIndex++;
        panel.sendRequest(((TroopMoveEntry) troopRequest.moves.get(panel.pageIndex)).entryId, panel.pageIndex);
    }

    NextPageListener(CityDetailPanel panel, TroopDispatchRequest troopRequest) {
        this.panel = panel;
        this.troopRequest = troopRequest;
    }
}
