/*
 * Row click handler for ResourceListAdapter that opens an EconomyTab for the row position it was
 * built with, using the panel's context and owner.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;

final class ResourceClickListener implements View.OnClickListener {
    final ResourceListAdapter adapter;
    final int position;

    ResourceClickListener(final ResourceListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        new EconomyTab(adapter.panel.context, adapter.panel.getOwner(),
                position).showNow();
    }
}
