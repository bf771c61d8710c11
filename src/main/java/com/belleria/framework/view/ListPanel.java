/*
 * Wraps an inflated list layout that holds a ListView and an empty-message view, and keeps one of
 * the two visible. The list is styled in the constructor; setAdapter, refresh and updateVisibility
 * re-check the adapter's count, while setEmptyMessage turns the empty message on or off through
 * showingEmpty. The empty view appears only when the message is on and the adapter is null or has
 * no rows; otherwise the list shows.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;

/**
 * 列表面板，封装了若干常用功能（隐藏滚动条，透明，等等）
 * 
 */
public final class ListPanel {

    private View root;
    private View emptyView;
    private TextView emptyText;
    private ListView listView;
    /**
     * Starts false, so a new panel shows its list until an empty message is set.
     */
    private boolean showingEmpty = false;

    /**
     * 创建一个新的ListPanel对象
     */
    public ListPanel() {
        this(PanelSize.SMALL);
    }

    /**
     * 创建一个具有指定尺寸的新的ListPanel对象
     * 
     * @param size
     *            尺寸
     */
    public ListPanel(final PanelSize size) {
        // Uses the static GameActivity.instance as context, so that activity must exist before any
        // panel is built.
        final Context context = GameActivity.instance;
        // SMALL and MIDDLE pick their own layouts; any other value, including null, picks the
        // large one.
        this.root = View.inflate(context, (size == PanelSize.SMALL ? LayoutIds2.list_panel_small
                : (size == PanelSize.MIDDLE ? LayoutIds2.list_panel_middle : LayoutIds2.list_panel_large)), null);

        // empty view
        this.emptyView = this.root.findViewById(ViewIds.list_empty_view);
        this.emptyText = (TextView) this.root.findViewById(ViewIds.list_empty_text);

        // list
        this.listView = (ListView) this.root.findViewById(ViewIds.list_view);

        // list properties
        this.listView.setBackgroundColor(context.getResources().getColor(ColorIds.list_background));
        // A zero cache color hint keeps the list from painting a solid color behind its rows while
        // scrolling over a non-solid background.
        this.listView.setCacheColorHint(0);
        this.listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        this.listView.setVerticalFadingEdgeEnabled(false);
        this.listView.setVerticalScrollBarEnabled(true);
        // A transparent divider 4 pixels high leaves a gap between rows; hideDivider sets the
        // height to 0.
        this.listView.setDivider(new ColorDrawable(0));
        this.listView.setDividerHeight(4);
        this.listView.setScrollbarFadingEnabled(false);

        this.updateVisibility();
    }

    /**
     * Builds a panel with no row gap and a drawable background, which replaces the color set in
     * the constructor.
     */
    public static ListPanel create(final PanelSize size) {
        final ListPanel panel = new ListPanel(size);
        panel.hideDivider();
        panel.getListView().setBackgroundResource(DrawableIds.list_panel_background);
        return panel;
    }

    public final ListView setAdapter(final BaseAdapter adapter) {
        this.listView.setAdapter(adapter);
        this.updateVisibility();
        return this.listView;
    }

    /**
     * 隐藏分割线
     */
    public final void hideDivider() {
        this.listView.setDividerHeight(0);
    }

    /**
     * 设置无内容的提示信息
     * 
     * @param resId
     */
    public final void setEmptyMessage(final int resId) {
        // Zero or below turns the message off without touching visibility; the change takes effect
        // at the next updateVisibility.
        if (resId <= 0) {
            this.showingEmpty = false;
        } else {
            this.emptyText.setText(resId);
            // If the message was off and the list has rows, the list is shown. In every case the
            // flag is set, and the empty view appears on the next updateVisibility.
            if (!this.showingEmpty
                    && ((this.listView.getAdapter() != null) && (this.listView.getAdapter().getCount() > 0))) {
                this.emptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
            this.showingEmpty = true;
        }
    }

    /**
     * 设置无内容的提示信息
     * 
     * @param str
     */
    public final void setEmptyMessage(final String str) {
        // Null or empty text turns the message off, like a non-positive resource id.
        if (TextUtils.isEmpty(str)) {
            this.showingEmpty = false;
        } else {
            this.emptyText.setText(str);
            if (!this.showingEmpty
                    && ((this.listView.getAdapter() != null) && (this.listView.getAdapter().getCount() > 0))) {
                this.emptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
            this.showingEmpty = true;
        }
    }

    /**
     * 获取根控件
     */
    public final View getRoot() {
        return this.root;
    }

    /**
     * 获取改对象创建的ListView对象
     * 
     * @return {@link ListView}
     */
    public final ListView getListView() {
        return this.listView;
    }

    /**
     * 刷新当前的列表
     */
    public final void refresh() {
        // Requires an adapter set through setAdapter that is a BaseAdapter; with none, the notify
        // call throws NullPointerException.
        final BaseAdapter adapter = (BaseAdapter) this.listView.getAdapter();
        adapter.notifyDataSetChanged();
        this.updateVisibility();
    }

    public final void updateVisibility() {
        // Example: message on with 0 rows shows the empty view; message on with 3 rows, or message
        // off with any rows, shows the list.
        if (this.showingEmpty) {
            final ListAdapter adapter = this.listView.getAdapter();
            if ((adapter == null) || (adapter.getCount() <= 0)) {
                // 隐藏列表
                this.emptyView.setVisibility(View.VISIBLE);
                this.listView.setVisibility(View.GONE);
            } else {
                // 显示列表
                this.emptyView.setVisibility(View.GONE);
                this.listView.setVisibility(View.VISIBLE);
            }
        } else {
            // 显示列表
            this.emptyView.setVisibility(View.GONE);
            this.listView.setVisibility(View.VISIBLE);
        }
    }

}
