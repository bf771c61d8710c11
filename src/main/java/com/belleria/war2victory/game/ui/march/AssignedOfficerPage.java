/*
 * A tab that shows the assigned officers list. It holds the ResultCallback that row clicks report
 * to, and builds its AssignedOfficerAdapter, with a PullPagedView around it, when the body view is
 * created. It has no summary view, and its refresh and destroy hooks do nothing.
 */
package com.belleria.war2victory.game.ui.march;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 已分配武将页面类
 */
public final class AssignedOfficerPage extends TabItem {
    final ResultCallback host;
    /**
     * Null until createBodyView() runs; click listeners read officers through it.
     */
    AssignedOfficerAdapter adapter;

    /**
     * 初始化已分配武将页面
     *
     * @param context Android上下文
     * @param host    结果回调接口
     */
    public AssignedOfficerPage(Context context, ResultCallback host) {
        super(context, StringIds.assignedOfficerTab);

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
        // The adapter is built first because its count is passed to setCurrentPage() just below.
        adapter = new AssignedOfficerAdapter(this, context);
        // The list is built once, when the body view is created. It is not reloaded by refresh().
        PullPagedView pagedView = new PullPagedView(GameActivity.instance, adapter);
        pagedView.setItemCount(StringIds.assignedOfficerListTitle);
        pagedView.setCurrentPage(adapter.getCount());
        // The pager is told the refresh is complete right away, since the list was loaded
        // synchronously in the adapter's constructor.
        pagedView.pullPager.onRefreshComplete();
        pagedView.setItemCount(StringIds.assignedOfficerListHint);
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
