/*
 * Feeds the reward-pick list with the 10001 cache entry for one troop, indexed by the troop id
 * minus one. Each row shows a selected icon when the entry's quality is 0, a check icon when its
 * star is 1, and the entry name. The check icon gets an ItemSelectListener bound to that entry.
 * notifyDataSetChanged re-reads the cache entry before redrawing, so RewardPickPanel.refreshList
 * picks up whatever list the latest 10001 response left.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.rank.ItemSlotList;
import com.belleria.war2victory.protocol.rank.MemberRank;

import java.util.ArrayList;

final class ItemListAdapter extends BaseAdapter {

	final RewardPickPanel panel;
	/**
	 * Null when the cache has no entry for this troop; getCount then reports 0 rows, so getView is
	 * never asked for one.
	 */
	private ArrayList items;
    private byte playerIndex;

    public ItemListAdapter(RewardPickPanel panel, byte playerIndex) {
    	this.panel = panel;
        this.items = (ArrayList)((ItemSlotList)NetworkManager.getInstance().createRequest(10001)).cache.get(playerIndex - 1);
        this.playerIndex = playerIndex;
    }

    @Override
    public final int getCount() {
        return this.items == null?0:this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position rather than the entry; callers that need the entry read it from the
        // cache, as ItemClickListener does.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MemberRank info = (MemberRank)this.items.get(position);
        ItemViewHolder holder;
        // A recycled row keeps its holder as tag, so the icons, name, background and click
        // listener below are all reset for the new entry.
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = View.inflate(this.panel.context, LayoutIds2.reward_pick_item, null);
            holder.selectedIcon = (ImageView)convertView.findViewById(ViewIds.selected_icon);
            holder.checkIcon = (ImageView)convertView.findViewById(ViewIds.check_icon);
            holder.nameView = (TextView)convertView.findViewById(ViewIds.name_text);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder)convertView.getTag();
        }

        holder.selectedIcon.setVisibility(info.quality == 0?View.VISIBLE:View.INVISIBLE);
        holder.checkIcon.setVisibility(info.star == 1?View.VISIBLE:View.INVISIBLE);
        holder.nameView.setText(info.name);
        convertView.setBackgroundResource(DrawableIds.item_background);
        // A new listener is bound on every call because a recycled row would otherwise still send
        // the previous entry's id.
        holder.checkIcon.setOnClickListener(new ItemSelectListener(this, info));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        this.items = (ArrayList)((ItemSlotList)NetworkManager.getInstance().createRequest(10001)).cache.get(this.playerIndex - 1);
        super.notifyDataSetChanged();
    }
}
