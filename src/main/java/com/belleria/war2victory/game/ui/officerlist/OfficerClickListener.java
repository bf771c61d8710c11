/*
 * Row click handler that keeps the row position fixed when the adapter builds the view, and hands
 * it to the owning OfficerPagerView's openDetail.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.view.View;

final class OfficerClickListener implements View.OnClickListener {
    final int position;
    final OfficerListAdapter adapter;

    OfficerClickListener(OfficerListAdapter listAdapter, int i) {
        this.adapter = listAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        OfficerPagerView pagerView = this.adapter.owner;
        int index = this.position;
        pagerView.openDetail(index);
    }
}
