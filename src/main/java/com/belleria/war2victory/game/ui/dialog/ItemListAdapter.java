package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.engine.net.record.NameValueEntry;
import com.belleria.war2victory.engine.net.record.NameValueList;

/**
 * Rows of name and value pairs from the 14014 data, read once when the adapter is built.
 */
final class ItemListAdapter extends BaseAdapter {
    private final NameValueList listData = ((NameValueList) NetworkManager.getInstance().getData(14014));
    final MessageListPanel owner;

    ItemListAdapter(MessageListPanel messageListPanel) {
        this.owner = messageListPanel;
    }

    /**
     * Row count comes from the count field, not the list size, so count must not exceed
     * entries.size() or getView indexes past the end.
     */
    @Override
    public final int getCount() {
        return this.listData.count;
    }

    /**
     * Returns the position itself, not the entry.
     */
    @Override
    public final Object getItem(int index) {
        return Integer.valueOf(index);
    }

    @Override
    public final long getItemId(int index) {
        return (long) index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        RowHolder holder;
        // A recycled row keeps its RowHolder in the view tag, so only new rows inflate and look up
        // their text views.
        if (convertView == null) {
            holder = new RowHolder(this);
            convertView = View.inflate(this.owner.context, LayoutIds2.messageListItem, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.itemName);
            holder.valueView = (TextView) convertView.findViewById(ViewIds.itemValue);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        NameValueEntry entry = (NameValueEntry) this.listData.entries.get(index);
        holder.nameView.setText(entry.name);
        // The value is shown as decimal text, e.g. 250 becomes "250".
        holder.valueView.setText(Integer.toString(entry.value));
        return convertView;
    }
}
