/*
 * Feeds one tab of the group packet from request 5008 into a list view, one row per Unit, reusing
 * rows through a RecordViewHolder kept in each row's tag. Each bind gives the row fresh detail and
 * select listeners tied to its Unit. The select listener writes tabIndex and the unit's sid into
 * the adapter's shared pendingRequest and calls dispatch, which passes that message to the handler
 * it is given.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.belleria.war2victory.net.packet.GroupEntryPacket;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.protocol.message.PacketHandler;
import com.belleria.war2victory.game.protocol.message.TabEntryMessage;
import com.belleria.war2victory.game.ui.popup.PopupView;

public final class ListAdapterForPanel extends BaseAdapter {

    private Context context;
    PopupView owner;

    final byte tabIndex;
    final private GroupEntryPacket tabData;

    /**
     * Shared by all rows: RecordSelectClickListener creates it on first use and overwrites its
     * fields on each click.
     */
    TabEntryMessage pendingRequest;

    /**
     * 列表适配器.
     * @param tabIndex 标志器.
     * @param context  上下文.
     * @param owner    所属弹窗.
     */
    public ListAdapterForPanel(byte tabIndex, Context context, PopupView owner) {
        this.tabIndex = tabIndex;
        this.context = context;
        this.owner = owner;

        // Read once here; getCount, getItem and getView all use this same slot object.
        tabData = (GroupEntryPacket) ((GroupPacket) NetworkManager.getInstance()
                .createRequest(5008)).slots.get(this.tabIndex);
    }

    @Override
    public int getCount() {
        // The count comes from total, not the size of entries, so total must not exceed the number
        // of entries, or getItem and getView hit an index error for the extra positions.
        return tabData.total;
    }

    @Override
    public Object getItem(int position) {
        return tabData.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = null;
        RecordViewHolder viewHolder = null;

        // Only a new row is inflated and searched for views; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            rowView = LayoutInflater.from(context).inflate(
                    LayoutIds.record_list_row, null);
            viewHolder = new RecordViewHolder(this);
            viewHolder.nameText = (TextView) rowView
                    .findViewById(ViewIds.record_name_text);
            viewHolder.descriptionText = (TextView) rowView
                    .findViewById(ViewIds.record_description_text);
            viewHolder.levelText = (TextView) rowView
                    .findViewById(ViewIds.count_text);
            viewHolder.detailButton = (ImageButton) rowView
                    .findViewById(ViewIds.record_detail_button);
            viewHolder.selectButton = (ImageButton) rowView
                    .findViewById(ViewIds.record_select_button);
            viewHolder.icon = (ImageView) rowView
                    .findViewById(ViewIds.record_icon);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (RecordViewHolder) rowView.getTag();
        }

        // Every entry in this slot must be a Unit, or this cast fails.
        final Unit itemData = (Unit) tabData.entries.get(position);

        // 名称.
        viewHolder.nameText.setText(itemData.title);
        viewHolder.descriptionText.setText(itemData.desc);
        // Made into a String because setText with a bare int would treat it as a resource id.
        viewHolder.levelText.setText("" + itemData.level);
        // 插图.
        ImageLoader.showImageById(itemData.value, ImageCategory.badget, viewHolder.icon);
        // 按钮.
        viewHolder.detailButton.setOnClickListener(new RecordDetailClickListener(this, itemData));
        // Listeners are replaced on every bind so a recycled row acts on its current Unit, not the
        // one it first showed.
        viewHolder.selectButton.setOnClickListener(new RecordSelectClickListener(this, itemData));
        // 底色.
        rowView.setBackgroundResource(
                position % 2 == 1 ? 0 : DrawableIds.list_row_background);
        // The background set above alternates: even positions such as 0 and 2 get
        // list_row_background, and odd ones get resource 0, which clears it, so a recycled row
        // never keeps the wrong stripe.
        return rowView;
    }

    /**
     * Sends pendingRequest as it stands; callers set its fields first, and before any select click
     * it is still null.
     */
    public void dispatch(PacketHandler handler) {
        handler.handle(pendingRequest);
    }

}
