/*
 * A tab item with no summary view and an empty refresh, whose body is a PullPagedView over a
 * BuildingListAdapter.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class CityTabView extends TabItem {

    /** 综合翻页显示组件 */
    private PullPagedView pageView;

    public CityTabView(final Context context, final int index) {
        super(context, index);
        expanded = false;
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final View createSummaryView() {
        return null;
    }

    /**
     * Builds a new adapter and paged view on every call and keeps the view in pageView. It opens
     * the page given by the adapter's count and marks the pager's refresh as complete.
     */
    @Override
    public final View createBodyView() {
        final BuildingListAdapter adapter = new BuildingListAdapter(this);

        pageView = new PullPagedView(GameActivity.instance, 1, adapter);
        pageView.setCurrentPage(adapter.getCount());
        pageView.pullPager.onRefreshComplete();
        return pageView.getRootView();
    }
}
