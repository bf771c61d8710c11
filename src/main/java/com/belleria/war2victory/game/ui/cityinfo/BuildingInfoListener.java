/*
 * Click handler for a whole BuildingListAdapter row. It opens an OfficerDetailView for that row's
 * ReportItem, using the panel's context and owner as they are at click time.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

import com.belleria.war2victory.protocol.city.ReportItem;

final class BuildingInfoListener implements View.OnClickListener {
    final BuildingListAdapter adapter;
    final ReportItem building;

    BuildingInfoListener(final BuildingListAdapter adapter, final ReportItem building) {
        this.adapter = adapter;
        this.building = building;
    }

    @Override
    public final void onClick(final View view) {
        new OfficerDetailView(adapter.panel.context,
                adapter.panel.getOwner(), building).showNow();
    }
}
