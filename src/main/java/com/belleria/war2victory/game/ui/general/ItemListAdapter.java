/*
 * Feeds a list of MapLabel entries to a list view, one row per entry, showing an icon looked up by
 * the entry's value, its text, and its extra as a count.
 */
package com.belleria.war2victory.game.ui.general;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.socket.map.MapLabel;

import java.util.List;

/**
 * 军官物品列表适配器
 */
public final class ItemListAdapter extends BaseAdapter {

    private Context context; // 上下文
    private List items;      // 物品数据列表

    public ItemListAdapter(Context context, List list) {
        this.context = context;
        this.items = list;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged, as OfficerPanel.refresh
     * does, for the rows to update.
     */
    public final void setItems(List list) {
        this.items = list;
    }

    @Override
    public final int getCount() {
        // A null list yields no rows instead of throwing.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        // Rows are not exposed through the adapter: every position gives null here and 0 as its
        // id.
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Every element must be an MapLabel, or this cast throws.
        MapLabel item = (MapLabel) items.get(position); // 获取当前物品
        ItemViewHolder holder;
        // A recycled row keeps its ItemViewHolder in the view tag, so findViewById runs only when
        // a row is first inflated.
        if (convertView == null) {
            convertView = View.inflate(context, LayoutIds2.c, null); // 创建新视图
            holder = new ItemViewHolder(this, (byte) 0);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.nN);
            holder.name = (TextView) convertView.findViewById(ViewIds.nV);
            holder.count = (TextView) convertView.findViewById(ViewIds.nB);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
        ImageLoader.showImageById(item.value, ImageCategory.cimelia, holder.icon);
        holder.name.setText(item.text);
        // Example: an extra of 3 is shown as x3 after a leading space.
        holder.count.setText(" x" + item.extra);
        return convertView;
    }
}
