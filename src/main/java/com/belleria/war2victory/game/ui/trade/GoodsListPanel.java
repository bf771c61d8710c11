/*
 * Shop tab panel: a HeaderView supplies the summary area and handles refresh, and the body is a
 * PullPagedView over a GoodsAdapter built on a FilteredItemList.
 */
package com.belleria.war2victory.game.ui.trade;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.members.FilteredItemList;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 商店面板，用于购买.
 */
public final class GoodsListPanel extends TabItem {

    private PullPagedView dialog;
    /**
     * Created with the panel and given to the adapter, which reads its items only once, when the
     * adapter is built.
     */
    private FilteredItemList listData = new FilteredItemList();
    private HeaderView detailPanel;


    public GoodsListPanel(final Context ct, final int panelId) {
        super(ct, panelId);
    }

    @Override
    public final View createSummaryView() {
        detailPanel = new HeaderView(context);
        return detailPanel.getRoot();
    }

    @Override
    public final View createBodyView() {
        GoodsAdapter adapter = new GoodsAdapter(this, context, listData);
        dialog = new PullPagedView(GameActivity.instance,
                2, adapter);

        dialog.setCurrentPage(adapter.getCount());

        dialog.pullPager.onRefreshComplete();

        return dialog.getRootView();
    }

    @Override
    public final void refresh() {
        // Only the header is refreshed; the list body and its adapter are not rebuilt here.
        detailPanel.refresh();
    }
}
