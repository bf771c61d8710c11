package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.GroupResponse;
import com.belleria.war2victory.net.packet.RankEntry;
import com.belleria.war2victory.game.protocol.message.IdPairMessage;
import com.belleria.war2victory.game.protocol.message.PacketHandler;

/**
 * Rows for the entries of packet 5003. Each row's button sends that entry's id with the tab's city
 * id.
 */
final class ItemListAdapter extends BaseAdapter {

    final ItemListDialog owner;

    /**
     * Read once at construction. A later refresh shows changes only when this same object is
     * updated.
     */
    final private GroupResponse listData = (GroupResponse)
            NetworkManager.getInstance().getPacket(5003);

    IdPairMessage pendingRequest;

    public ItemListAdapter(ItemListDialog dialog) {
        owner = dialog;
    }

    @Override
    public int getCount() {
        // The count comes from listData.count, not from the entries list. It must not exceed the
        // number of entries, or getView's get fails.
        return listData.count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView;
        final RankEntry rowData = (RankEntry) listData.entries.get(position);

        ItemViewHolder viewHolder = null;
        if (convertView == null) {
            rowView = View.inflate(owner.context, LayoutIds.item_list_row, null);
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
        ImageLoader.showImageById(rowData.unit, ImageCategory.head,
                viewHolder.icon);

        // 名称.
        viewHolder.nameText.setText(rowData.name);
        viewHolder.countText.setText("" + rowData.rank);
        viewHolder.levelText.setText(rowData.title);

        // The listener is replaced on every bind, so a recycled row acts on the entry it now
        // shows.
        viewHolder.button.setOnClickListener(
                new ItemButtonClickListener(this, rowData));

        // 底色.
        rowView.setBackgroundResource(
                position % 2 == 1 ? 0 : DrawableIds.list_row_background);

        return rowView;
    }

    /**
     * Sends pendingRequest, which ItemButtonClickListener sets just before calling this.
     */
    public void dispatch(PacketHandler handler) {
        handler.handle(pendingRequest);
    }

}
