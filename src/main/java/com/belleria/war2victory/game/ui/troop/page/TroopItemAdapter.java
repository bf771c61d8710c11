/*
 * Shows the entries of its owner's troopList, calling getFields() on every call instead of keeping
 * a copy, so rows follow that message whenever the list redraws. Each row shows an avatar and
 * three texts. One icon starts the recruit flow through ItemRecruitClickListener, and the other
 * opens the detail page through ItemDetailClickListener.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.message.MailInfo;

public final class TroopItemAdapter extends BaseAdapter {

    final TroopRecruitPage owner;

    public TroopItemAdapter(TroopRecruitPage owner) {
        this.owner = owner;
    }

    @Override
    public final int getCount() {
        return owner.troopList.getFields().size();
    }

    @Override
    public final Object getItem(int position) {
        // Out-of-range positions give null; with 5 fields, the valid positions are 0 to 4.
        if (0 <= position && position <= owner.troopList.getFields().size() - 1) {
            return owner.troopList.getFields().get(position);
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        if (0 <= position && position <= owner.troopList.getFields().size() - 1) {
            // The item's time value doubles as the row id; it is the same value
            // ItemDetailClickListener sends as the hero id.
            return ((MailInfo) owner.troopList.getFields().get(position)).time;
        }
        return -1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ItemViewHolder holder;
        // New rows are inflated with GameActivity.instance as the context, not the parent's
        // context.
        if (view == null) {
            holder = new ItemViewHolder(this, (byte) 0);
            view = View.inflate(GameActivity.instance, LayoutIds2.da, null);
            holder.avatar = (ImageView) view.findViewById(ViewIds.yy);
            holder.nameText = (TextView) view.findViewById(ViewIds.yz);
            holder.levelText = (TextView) view.findViewById(ViewIds.pg);
            holder.statusText = (TextView) view.findViewById(ViewIds.yw);
            holder.actionIcon = (ImageView) view.findViewById(ViewIds.Be);
            holder.removeIcon = (ImageView) view.findViewById(ViewIds.lq);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
        }

        // This indexes without a bounds check, relying on ListView binding only positions below
        // getCount.
        MailInfo item = (MailInfo) owner.troopList.getFields().get(position);
        ImageLoader.showImage(item.sender, ImageCategory.head, holder.avatar);
        holder.nameText.setText(item.title);
        holder.levelText.setText(item.body);
        holder.statusText.setText(item.extra);
        // Both listeners are replaced on every bind so a recycled row acts on its current item,
        // not an earlier one.
        holder.actionIcon.setOnClickListener(new ItemRecruitClickListener(this, item));
        holder.removeIcon.setOnClickListener(new ItemDetailClickListener(this, item));
        // Even positions get the striped drawable and odd positions none, matching DetailAdapter's
        // rows.
        if (position % 2 == 1)
            view.setBackgroundResource(0);
        else
            view.setBackgroundResource(DrawableIds.bE);

        return view;
    }
    
}
