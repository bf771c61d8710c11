/*
 * Backs two different lists with one adapter, and the constructor picks the mode. Built for a
 * MessageListPanel, it shows name/value rows from the 14014 data. Built for an ItemListDialog, it
 * shows striped rows from the 5003 data, each with an icon, name, rank, title and a button. The
 * mode is decided only by whether dialog is null, and the fields of the other mode stay null.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.RankingEntry;
import com.belleria.war2victory.net.packet2.RankingPacket;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.packet.GroupResponse;
import com.belleria.war2victory.net.packet.RankEntry;
import com.belleria.war2victory.game.protocol.message.IdPairMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;

/**
 * Rows of name and value pairs from the 14014 data, read once when the adapter is built for a
 * MessageListPanel. Built for an ItemListDialog, rows for the entries of packet 5003: each row's
 * button sends that entry's id with the tab's city id.
 */
final class ItemListAdapter extends BaseAdapter {
    private final RankingPacket listData;
    final MessageListPanel owner;

    final ItemListDialog dialog;

    final private GroupResponse groupData;

    IdPairMessage pendingRequest;

    /**
     * Panel mode: the 14014 data is read once here, so later changes to it appear only after the
     * adapter is rebuilt.
     */
    ItemListAdapter(MessageListPanel messageListPanel) {
        this.owner = messageListPanel;
        this.listData = ((RankingPacket) NetworkManager.getInstance().createRequest(14014));
        this.dialog = null;
        this.groupData = null;
    }

    public ItemListAdapter(ItemListDialog dialog) {
        this.dialog = dialog;
        this.groupData = (GroupResponse)
                NetworkManager.getInstance().createRequest(5003);
        this.owner = null;
        this.listData = null;
    }

    @Override
    public final int getCount() {
        // The dialog's count comes from groupData.count, not from the entries list. It must not
        // exceed the number of entries, or getView's get fails.
        if (dialog != null) {
            return groupData.count;
        }
        // The panel mode has the same rule: listData.count must not exceed listData.entries.
        return this.listData.count;
    }

    @Override
    public final Object getItem(int index) {
        // This returns the boxed index, not the entry, so callers get no row data from it.
        return Integer.valueOf(index);
    }

    @Override
    public final long getItemId(int index) {
        return (long) index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        // Dialog mode is handled entirely by getGroupView, so the panel-mode code below never
        // touches the null listData there.
        if (dialog != null) {
            return getGroupView(index, convertView);
        }
        RowHolder holder;
        if (convertView == null) {
            holder = new RowHolder(this);
            convertView = View.inflate(this.owner.context, LayoutIds2.messageListItem, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.itemName);
            holder.valueView = (TextView) convertView.findViewById(ViewIds.itemValue);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }
        RankingEntry entry = (RankingEntry) this.listData.entries.get(index);
        holder.nameView.setText(entry.name);
        // The value arrives as text and is shown as it is.
        holder.valueView.setText(entry.value);
        return convertView;
    }

    private View getGroupView(int position, View convertView) {
        View rowView;
        // The entry is read before any view is set up, so a count larger than the list fails here.
        final RankEntry rowData = (RankEntry) groupData.entries.get(position);

        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            rowView = View.inflate(dialog.context, LayoutIds.item_list_row, null);
            viewHolder = new ItemViewHolder(this);
            viewHolder.nameText = (TextView)
                    rowView.findViewById(ViewIds.item_name_text);
            viewHolder.countText = (TextView)
                    rowView.findViewById(ViewIds.item_count_text);
            viewHolder.levelText = (TextView)
                    rowView.findViewById(ViewIds.item_level_text);
            viewHolder.button = (ImageButton)
                    rowView.findViewById(ViewIds.item_button);
            viewHolder.icon = (ImageView)
                    rowView.findViewById(ViewIds.item_icon);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (ItemViewHolder) rowView.getTag();
        }

        // 插图.
        ImageLoader.showImageById(rowData.level, ImageCategory.head,
                viewHolder.icon);

        // 名称.
        viewHolder.nameText.setText(rowData.name);
        // The empty-string concatenation turns the rank into text, so it is not taken as a
        // resource id.
        viewHolder.countText.setText("" + rowData.rank);
        viewHolder.levelText.setText(rowData.title);

        // A new listener is made on each bind so that a recycled row acts on the entry it now
        // shows.
        viewHolder.button.setOnClickListener(
                new ItemButtonClickListener(this, rowData));

        // 底色.
        rowView.setBackgroundResource(
                position % 2 == 1 ? 0 : DrawableIds.list_row_background);

        return rowView;
    }

    public void dispatch(PacketHandler handler) {
        handler.handle(pendingRequest);
    }
}
