/*
 * Exchange menu tab whose header button opens a RankDialog and whose body is a PullPagedView fed
 * by a ResourceTypeAdapter, with one row per resource. Each row opens a ResourceTradeDialog for
 * that resource.
 */
package com.belleria.war2victory.game.ui.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * Tab page listing the player's resource amounts, each opening the trade dialog.
 */
public final class ResourceTradePage extends TabItem {
    
    final Context pageContext;
    final ExchangeMenu menu;
    private ResourceTypeAdapter adapterHolder;
    
    /**
     * Holds the PullPagedView built in createBodyView. refresh dereferences it, so the body must
     * be built first.
     */
    PullPagedView dialog;
    
    public ResourceTradePage(Context context, ExchangeMenu parent) {
        super(context, StringIds.resource_trade);
        this.pageContext = context;
        this.menu = parent;
    }
    
    @Override
    public final View createSummaryView() {
        View summaryView = View
            .inflate(this.pageContext, LayoutIds.trade_page_header, null);
        Button tradeButton = (Button) summaryView
            .findViewById(ViewIds.trade_publish_button);
        tradeButton.setOnClickListener(new TradeButtonListener(this));
        return summaryView;
    }
    
    @Override
    public final View createBodyView() {
        this.adapterHolder = new ResourceTypeAdapter(this);
        this.dialog = new PullPagedView(this.context,
            this.adapterHolder);
        this.dialog.pullPager.onRefreshComplete();
        return this.dialog.getRootView();
    }
    
    @Override
    public final void refresh() {
        this.dialog.refresh();
    }
}
