/*
 * Handles a tap on a row's info button by filling a CityActionRequest with
 * GlobalConfig.lastSyncTime, the entry id, the adapter's owning panel and the row position, then
 * starting a CityActionTask with it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.protocol.city.TroopMoveEntry;
import com.belleria.war2victory.game.protocol.city.request.CityActionRequest;
import com.belleria.war2victory.game.protocol.city.task.CityActionTask;

final class CityItemClickListener implements View.OnClickListener {

    final CityListAdapter owner;
    final TroopMoveEntry info;
    /**
     * Row index at bind time. The adapter binds a new listener on every bind, so this index always
     * matches the entry.
     */
    final int position;

    CityItemClickListener(final CityListAdapter owner, final TroopMoveEntry info, final int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CityActionRequest request;

        request = new CityActionRequest();
        request.source = GlobalConfig.lastSyncTime;
        request.index = this.info.entryId;
        request.parentId = this.owner.owner;
        request.page = this.position;
        new CityActionTask(request).onFailure();
    }

}
