/*
 * Hosts an OfficerListAdapter in a large list panel made by ListViewFactory, with the ListView
 * read-only, divider-free and on the list background color. The adapter exists from construction,
 * so items and selection can be set before createView. scrollToTop and scrollToPosition refresh
 * the window and move the list. They need createView to have run, since window and listView are
 * assigned there.
 */
package com.belleria.war2victory.game.ui.panel.officer;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.game.ui.ListViewFactory;

import java.util.ArrayList;

/**
 * 军官详细信息用ListPanel
 */
public final class OfficerListPanel {

    private Context context;
    private ListPanel window;
    private ListView listView;
    private OfficerListAdapter adapter;

    public OfficerListPanel(Context context) {
        super();

        this.context = context;
        this.adapter = new OfficerListAdapter(this.context);
    }

    /**
     * 创建窗口内容
     * 
     * @return 窗口的View
     */
    public final View createView() {
        this.adapter.notifyDataSetChanged();

        // 所生成的窗口
        this.window = ListViewFactory.newSizedView(PanelSize.LARGE);

        // 窗口中的ListView
        this.listView = window.getListView(); 

        // 设置数据
        this.listView.setAdapter(this.adapter);

        // 只读
        this.listView.setClickable(false);
        // 设置ListView分隔线的高度为0
        this.listView.setDividerHeight(0);
        // 设置背景色
        this.listView.setBackgroundColor(this.context.getResources().getColor(ColorIds.listBackground));

        // 返回所生成的窗口
        return window.getRoot();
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
     * @param items 军官详细信息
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
     */
    public final void scrollToPosition(int position) {
        // 刷新要显示的信息
        window.refresh();

        // 滚动之
        if (position < listView.getCount()) {
            // A position at or past the row count is skipped, so scrolling an empty list to 0 only
            // refreshes the window.
            listView.setSelection(position);
        }
    }
}
