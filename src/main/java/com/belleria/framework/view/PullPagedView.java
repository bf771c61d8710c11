/*
 * Wraps a pull-to-refresh ViewPager that shows provider items as grid pages, together with a page
 * indicator, a count text and an empty view, all inflated from one layout. The constructor reads
 * sizes from the game activity's resources, attaches the grid adapter and page listener, and
 * registers itself for pull events, which it passes on to the RefreshListener. Callers attach
 * getRootView, call refresh after data changes, and feed setItemCount and setCurrentPage, which
 * together decide whether the empty view or the pager is shown. The package fields are read by the
 * adapter and indicator when they build views.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshViewPager;
import com.belleria.war2victory.DimenIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;

/**
 * 可翻页的下拉刷新视图
 */
public final class PullPagedView implements PullToRefreshBase.OnRefreshListener
{
    // 提示文字
    private TextView countText;
    private View emptyView;
    
    // 分页标签显示、翻页监听器
    PageIndicator indicator;
    private GridPagerAdapter pagerAdapter;
    public PullToRefreshViewPager pullPager;

    private RefreshListener refreshListener;
    
    /**
     * Last value given to setCurrentPage; 0 or less, with hasData set, shows the empty view.
     */
    private int currentPage;
    private ViewGroup rootView;
    private boolean hasData = false;

    // 行间距
    int rowMargin;
    // 列宽、单列横向边距、多列横向边距
    int cellWidth, singleSideMargin, gridSideMarginMulti;
    // 页号图标间距、每页行数
    int indicatorMargin, columns = 1;

    Context context;
    LayoutInflater inflater;
    // 数据提供者
    PageItemProvider itemProvider;
    private Resources resources;

    public PullPagedView(Context context, int columns, PageItemProvider itemProvider)
    {
        this.context = context;
        this.itemProvider = itemProvider;

        // 设置每页行数
        this.columns = columns;

        // 获取资源文件值
        resources = GameActivity.instance.getResources();
        // The inflater for grid cells comes from the game activity, while the root layout below
        // uses the passed context.
        inflater = LayoutInflater.from(GameActivity.instance);
        // 分页标签显示间距
        indicatorMargin = (int) resources.getDimension(DimenIds.indicatorMargin);
        // getDimension returns pixels as a float; the casts drop the fraction.
        gridSideMarginMulti = (int) resources.getDimension(DimenIds.gridSideMargin);
        singleSideMargin = (int) resources.getDimension(DimenIds.singleSideMargin);
        // 行间距
        rowMargin = (int) resources.getDimension(DimenIds.rowMargin);

        // 设置显示方案（单行、多行列宽不同）
        if (columns == 1)
        {
            cellWidth = (int) resources.getDimension(DimenIds.singleCellWidth);
        }
        else
        {
            cellWidth = (int) resources.getDimension(DimenIds.gridCellWidth);
        }

        // 根布局
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(LayoutIds.pullPagedView, null);
        emptyView = rootView.findViewById(ViewIds.emptyView);
        // 提示文字
        countText = (TextView) rootView.findViewById(ViewIds.countText);

        // 主视图（可滚动）
        pullPager = (PullToRefreshViewPager) rootView.findViewById(ViewIds.pullPager);
        // Pull gestures arrive in onRefresh below.
        pullPager.setOnRefreshListener(this);

        // 主视图
        final ViewPager viewPager = (ViewPager) pullPager.getRefreshableView();
        // 页适配器
        pagerAdapter = new GridPagerAdapter(this);
        // 添加页适配器
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        // 添加页监听器
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        viewPager.computeScroll();

        // 页指示布局
        final LinearLayout llMax = (LinearLayout) rootView.findViewById(ViewIds.indicatorContainer);
        indicator = new PageIndicator(this, llMax);

        // hasData starts false, so the pager is shown and the empty view hidden at first.
        updateVisibility();
    }

    public PullPagedView(Context context, PageItemProvider itemProvider)
    {
        this(context, 1, itemProvider);
    }

    private void updateVisibility()
    {
        // For example, after setItemCount(5) with currentPage still 0 the empty view replaces the
        // pager until setCurrentPage gets a positive value.
        if (hasData && currentPage <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
            pullPager.setVisibility(View.INVISIBLE);
        }
        else
        {
            emptyView.setVisibility(View.GONE);
            pullPager.setVisibility(View.VISIBLE);
        }
    }

    public final void refresh()
    {
        // With the adapter's POSITION_NONE this rebuilds every page and re-reads the page count.
        pagerAdapter.notifyDataSetChanged();
        updateVisibility();
    }

    public final void setItemCount(int count)
    {
        // A count of zero or less only clears hasData; text and views stay as they are until the
        // next updateVisibility.
        if (count <= 0)
        {
            hasData = false;
            return;
        }
        // The int overload of TextView.setText looks count up as a string resource id.
        countText.setText(count);
        // The empty view is forced visible only when a positive count follows a state without
        // data, and only while the provider reports no items.
        if (!hasData && itemProvider.getCount() <= 0)
        {
            emptyView.setVisibility(View.VISIBLE);
        }
        hasData = true;
    }

    @Override
    public final void onRefresh(PullToRefreshBase base)
    {
        if (refreshListener != null)
        {
            refreshListener.onRefresh();
        }
    }

    public final void setRefreshListener(RefreshListener refreshListener)
    {
        this.refreshListener = refreshListener;
    }

    public final View getRootView()
    {
        return rootView;
    }

    public final void setCurrentPage(int page)
    {
        if (currentPage != page)
        {
            currentPage = page;
            // The page value is passed to the indicator as its item count, so the indicator's
            // pages come from it; for example, 9 with columns 2 gives 2 pages.
            indicator.setItemCount(page);
            updateVisibility();
        }
    }
}
