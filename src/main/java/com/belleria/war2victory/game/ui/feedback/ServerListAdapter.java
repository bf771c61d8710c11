/*
 * Supplies one option row per name in the owning FeedbackPage's serverNames, through the
 * RadioOptionAdapter base class. The SelectionListener given to the constructor is handed to that
 * base class, and each row's detail is a new TextView showing its name.
 */
package com.belleria.war2victory.game.ui.feedback;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.game.ui.dialog2.RadioOptionAdapter;
import com.belleria.war2victory.game.ui.dialog2.SelectionListener;

/**
 * 服务器列表适配器，用于显示服务器选项列表。
 */
final class ServerListAdapter extends RadioOptionAdapter {
    final FeedbackPage page;

    /**
     * 构造函数，初始化上下文和选择监听器。
     */
    public ServerListAdapter(FeedbackPage page, Context context, SelectionListener listener) {
        super(context, listener);
        this.page = page;
    }

    /**
     * 创建详情视图，显示服务器名称。
     */
    @Override
    public final View createDetailView(int position, View convertView) {
        // A new TextView is created on every call and convertView is not reused, which fits
        // FeedbackPage calling getView() once per row with no view to recycle.
        TextView detailTextView = new TextView(page.getContext());
        detailTextView.setTextColor(page.getContext().getResources().getColor(ColorIds.optionText));
        detailTextView.setText(page.serverNames[position]);
        return detailTextView;
    }

    /**
     * 返回选项总数，即服务器数量。
     */
    @Override
    public final int getCount() {
        // Reads the array live, so the count is only valid after createBody() has filled
        // serverNames.
        return page.serverNames.length;
    }

    /**
     * 获取指定位置的项数据，始终返回null。
     */
    @Override
    public final Object getItem(int position) {
        // Rows are identified only by position; no item object or id is exposed.
        return null;
    }

    /**
     * 获取项ID，始终返回0。
     */
    @Override
    public final long getItemId(int position) {
        return 0L;
    }
}
