/*
 * Adapter for the first list of the dual list panel. The row count comes from count of the request
 * 5001 status object, and each row shows one entry of its items list as a badge icon, a name and
 * an action button. Rows are recycled through a FirstListViewHolder kept in the view's tag, and
 * each bind attaches a new FirstListItemListener for that row's unit.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;

/**
 * 第一个列表的适配器
 * 
 */
final class FirstListAdapter extends BaseAdapter {
    /**
     * Taken once in the constructor; getCount() and getView() both read this same object.
     */
    StatusInfo data;
    final DualListPanel panel;

    public FirstListAdapter(DualListPanel panel) {
        super();
        this.data = (StatusInfo) NetworkManager.getInstance().createRequest(5001);
        this.panel = panel;
    }

    @Override
    public final int getCount() {
        return data.count;
    }

    @Override
    public final Object getItem(int position) {
        // Both the item and the id are just the position, since rows are looked up by position in
        // getView().
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup prent) {
        FirstListViewHolder holder;

        // A row is inflated only when there is none to recycle; otherwise the holder kept in its
        // tag saves the findViewById lookups.
        if (convertView == null) {
            holder = new FirstListViewHolder(this);
            // getView()的第二个参数是要改写的数据模板
            convertView = View.inflate(panel.ownerContext, LayoutIds.firstListItem, null);
            holder.nameText = (TextView) convertView.findViewById(ViewIds.itemName);
            holder.actionButton = (ImageButton) convertView.findViewById(ViewIds.itemActionButton);
            holder.icon = (ImageView) convertView.findViewById(ViewIds.itemIcon);
            convertView.setTag(holder);
        }
        else {
            holder = (FirstListViewHolder) convertView.getTag();
        }

        // Needs items to hold at least count entries, since count decides which positions are
        // asked for.
        Unit unit = (Unit) data.items.get(position);
        ImageLoader.showImage(unit.title, ImageCategory.badget, holder.icon);
        holder.nameText.setText(unit.name);
        // The listener is replaced on every bind, so a recycled row never keeps the unit of its
        // earlier position.
        holder.actionButton.setOnClickListener(new FirstListItemListener(this, unit));

        return convertView;
    }
}
