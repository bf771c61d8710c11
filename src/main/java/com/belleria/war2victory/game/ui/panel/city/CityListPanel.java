/*
 * Wraps a middle-size ListPanel around a ListView driven by a CityListAdapter. The adapter is
 * created with the panel, so items and the selected id can be set before the view exists.
 * createView builds the panel and attaches the adapter. scrollToTop and scrollToPosition refresh
 * the panel and move the list; they need createView to have run first, since window and listView
 * are assigned there.
 */
package com.belleria.war2victory.game.ui.panel.city;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;

import java.util.ArrayList;

//  ================================================================
//  城池列表用ListPanel
//  ================================================================

public final class CityListPanel {
    private Context context;
    private ListPanel window;
    private ListView listView;
    private CityListAdapter adapter;

    public CityListPanel(Context context) {
        super();

        this.context = context;

        this.adapter = new CityListAdapter(this.context);
    }

    /**
     * 创建窗口内容
     * 
     * @return 窗口的View
     */
    public final View createView() {
        this.adapter.notifyDataSetChanged();

        this.window = ListPanel.create(PanelSize.MIDDLE); // 所生成的窗口
        this.listView = this.window.getListView(); // 窗口中的ListView

        this.listView.setAdapter(this.adapter);
        this.listView.setClickable(false); // 设置列表为只读
        this.listView.setDividerHeight(0); // 设置列表的分隔线的高度为0，隐藏分隔线

        // 返回所生成的窗口
        return this.window.getRoot();
    }

    /**
     * 设置当前选择项的ID
     * 
     * @param id
     */
    public final void setSelectedId(int id) {
        this.adapter.setSelectedId(id);
    }

    /**
     * 设置列表内容
     * 
     * @param items 领地详细信息
     */
    public final void setItems(ArrayList items) {
        this.adapter.setItems(items);
    }

    /**
     * 滚动到顶部
     */
    public final void scrollToTop() {
        this.scrollToPosition(0);
    }

    /**
     * 滚动到指定位置
     * 
     * @param position
     */
    public final void scrollToPosition(int position) {
        // 刷新要显示的信息
        this.window.refresh();

        // 滚动之
        if (position < this.listView.getCount()) {
            // Positions at or past the row count are skipped, so scrolling an empty list to 0 only
            // refreshes the panel.
            this.listView.setSelection(position);
        }
    }
}
