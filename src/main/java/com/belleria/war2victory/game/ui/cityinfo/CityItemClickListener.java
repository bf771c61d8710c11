package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;
import com.belleria.war2victory.game.logic.city.action.ItemTask;
import com.belleria.war2victory.game.logic.city.params.ItemTaskParams;

/**
 * Captures the entry and the adapter index at bind time. The index can go stale if the list
 * changes before the click.
 */
final class CityItemClickListener implements View.OnClickListener {

    final CityListAdapter owner;
    final TroopMoveEntry info;
    final int position;

    CityItemClickListener(final CityListAdapter owner, final TroopMoveEntry info, final int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        ItemTaskParams params;

        params = new ItemTaskParams();
        params.timestamp = GlobalConfig.lastSyncTime;
        params.entryId = this.info.entryId;
        params.owner = this.owner.owner;
        params.position = this.position;
        new ItemTask(params).onFailure();
    }

}
