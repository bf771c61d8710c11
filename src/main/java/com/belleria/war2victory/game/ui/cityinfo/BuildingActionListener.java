/*
 * Click handler for a row's action button in BuildingListAdapter. It switches the game to the city
 * whose id is carried by the row's ReportItem, which was captured when the row was bound.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.protocol.city.ReportItem;

final class BuildingActionListener implements View.OnClickListener {
    final BuildingListAdapter adapter;
    final ReportItem building;

    BuildingActionListener(final BuildingListAdapter adapter, final ReportItem building) {
        this.adapter = adapter;
        this.building = building;
    }

    @Override
    public final void onClick(final View view) {
        GameActivity.instance.stateManager.switchCity(building.id);
    }
}
