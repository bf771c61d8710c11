/*
 * Supplies list rows from the reply object returned by createRequest(11042). Each row shows a name
 * chosen by the entry's kind, the entry's level followed by a percent sign, and its amount
 * formatted as hours, minutes and seconds. getCount fetches the reply object again on every call
 * and stores it in the field. getView then reads entries from that same field by position.
 */
package com.belleria.war2victory.game.ui.building;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.OwnerEntry;
import com.belleria.war2victory.net.protocol.city.OwnerListReply;
import com.belleria.war2victory.util.UiUtils;

public final class AttributeListAdapter extends BaseAdapter {
    private final Context context = GameActivity.instance;
    private OwnerListReply data = ((OwnerListReply) NetworkManager.getInstance().createRequest(11042));
    private AttributeViewHolder holder;
    /**
     * kind is 1-based: kind 1 picks the first name and kind 3 the third, so kind must be between 1
     * and 3.
     */
    private final int[] levelNames = new int[]{StringIds.attrNameFirst, StringIds.attrNameSecond, StringIds.attrNameThird};

    @Override
    public final int getCount() {
        this.data = (OwnerListReply) NetworkManager.getInstance().createRequest(11042);
        return this.data.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position itself rather than the entry at that position.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View contentView, ViewGroup parent) {
        // A recycled row carries its holder in the view tag, so the three findViewById lookups run
        // only when a row is first inflated. The shared holder field is reassigned on every call.
        if (contentView == null) {
            contentView = View.inflate(this.context, LayoutIds2.attributeItem, null);
            this.holder = new AttributeViewHolder(this);
            this.holder.nameView = (TextView) contentView.findViewById(ViewIds.attrNameId);
            this.holder.percentView = (TextView) contentView.findViewById(ViewIds.attrPercentId);
            this.holder.valueView = (TextView) contentView.findViewById(ViewIds.attrValueId);
            contentView.setTag(this.holder);
        } else {
            this.holder = (AttributeViewHolder) contentView.getTag();
        }
        this.holder.nameView.setText(this.levelNames[((OwnerEntry) this.data.entries.get(position)).kind - 1]);
        this.holder.percentView.setText(((OwnerEntry) this.data.entries.get(position)).level + "%");
        this.holder.valueView.setText(UiUtils.formatHms(((OwnerEntry) this.data.entries.get(position)).amount));
        return contentView;
    }
}
