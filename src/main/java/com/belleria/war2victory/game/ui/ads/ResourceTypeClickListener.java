/*
 * Opens a ResourceTradeDialog for the clicked row's resource index, using the page's context and
 * its ExchangeMenu as the parent popup. position is fixed when ResourceTypeAdapter binds the row.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;

/**
 * Click listener that opens the resource trade dialog for a specific resource type.
 */
final class ResourceTypeClickListener implements View.OnClickListener {
    
    final ResourceTypeAdapter adapter;
    final int position;
    
    ResourceTypeClickListener(ResourceTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View v) {
        new ResourceTradeDialog(
                                this.adapter.page.pageContext,
                                this.adapter.page.menu,
                                this.position)
                                .showNow();
    }
}
