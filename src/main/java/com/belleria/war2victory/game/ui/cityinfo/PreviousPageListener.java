/*
 * Moves the detail panel one entry back. pageIndex is lowered first, then that index picks the
 * entry from the moves list. The button is enabled only when pageIndex > 0, so index 0 is the
 * lowest reached.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.protocol.city.TroopDispatchRequest;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;

/**
 * 上一页监听器
 */
final class PreviousPageListener implements View.OnClickListener {
    
    final CityDetailPanel panel;
    final TroopDispatchRequest troopRequest;
    
    @Override
    public void onClick(View v) {
        panel.pageIndex--;
        panel.sendRequest(((TroopMoveEntry) troopRequest.moves.get(panel.pageIndex)).entryId, panel.pageIndex);
    }

    PreviousPageListener(CityDetailPanel panel, TroopDispatchRequest troopRequest) {
        this.panel = panel;
        this.troopRequest = troopRequest;
    }
}
