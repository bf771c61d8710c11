/*
 * A tab that shows the unassigned officers list. It holds the ResultCallback that row clicks
 * report to, and builds its UnassignedOfficerAdapter, with a PullPagedView around it, when the
 * body view is created. It has no summary view, and its refresh and destroy hooks do nothing.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 未分配武将页面类
 */
public final class UnassignedOfficerPage extends TabItem {
    final ResultCallback host;
    /**
     * Null until createBodyView() runs; click listeners read officers through it.
     */
    UnassignedOfficerAdapter adapter;

    /**
     * 构造函数
     *
     * @param context Android上下文
     * @param host    结果回调接口
     */
    public UnassignedOfficerPage(Context context, ResultCallback host) {
        super(context, StringIds.unassignedOfficerTab);

        this.host = host;
    }

    /**
     * 创建摘要视图（返回null，不使用摘要）
     */
    @Override
    public final View createSummaryView() {
        return null;
    }

    /**
     * 创建页面主视图，设置武将列表
     */
    @Override
    public final View createBodyView() {
        // The list is built once here, and its count is passed to setCurrentPage() just below.
        adapter = new UnassignedOfficerAdapter(this, context);
        PullPagedView pagedView = new PullPagedView(GameActivity.instance, adapter);
        // Unlike the assigned tab, no list title is set first; only the count, the refresh
        // completion and the hint follow.
        pagedView.setCurrentPage(adapter.getCount());
        pagedView.pullPager.onRefreshComplete();
        pagedView.setItemCount(StringIds.unassignedOfficerListHint);
        return pagedView.getRootView();
    }

    /**
     * 刷新页面标签（空实现）
     */
    @Override
    public final void refresh() {
    }

    /**
     * 页面销毁时的回调（空实现）
     */
    @Override
    public final void onDestroy() {
    }
}
