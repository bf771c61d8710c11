/*
 * Feeds an AdapterView with rows from the RankListPacket returned by
 * ServerConnector.createRequest(2). It reads the packet's entries list on every call instead of
 * keeping its own copy. getView stores a RatingViewHolder in each row's tag, so the child views
 * are looked up only when a row is first inflated. Each bind sets the entry's name and the row
 * background.
 */
package com.belleria.war2victory.game.ui.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ServerConnector;
import com.belleria.war2victory.net.protocol.account.RankItem;
import com.belleria.war2victory.net.protocol.account.RankListPacket;

public class RatingListAdapter extends BaseAdapter {
    /**
     * Fetched once when the adapter is built. getCount, getItem and getView all read its entries
     * list at call time, so they stay consistent with one another.
     */
    protected final RankListPacket dataSource = (RankListPacket) ServerConnector.getInstance().createRequest(2);

    @Override
    public int getCount() {
        return dataSource.entries.size();
    }

    @Override
    public Object getItem(int position) {
        return dataSource.entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the list slot and not the entry that
        // sits in it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RatingViewHolder holder;
        // A null convertView means no recycled row is available. The row is inflated, the holder
        // is filled with its child views, and the holder is stored as the tag that the else branch
        // reads back.
        if (convertView == null) {
            convertView = View.inflate(GameActivity.instance, LayoutIds2.ratingItem, null);
            holder = new RatingViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.ratingName);
            holder.ratingBars = new RatingBar[3];
            holder.ratingBars[0] = (RatingBar) convertView.findViewById(ViewIds.ratingBar1);
            holder.ratingBars[1] = (RatingBar) convertView.findViewById(ViewIds.ratingBar2);
            holder.ratingBars[2] = (RatingBar) convertView.findViewById(ViewIds.ratingBar3);
            convertView.setTag(holder);
        } else {
            holder = (RatingViewHolder) convertView.getTag();
        }
        // The cast assumes every element of entries is a RankItem.
        RankItem item = (RankItem) dataSource.entries.get(position);
        holder.nameView.setText(item.name);
        // Set on every bind, new or recycled, so reused rows always get the list background.
        convertView.setBackgroundResource(DrawableIds.listItemBackground);
        return convertView;
    }
}
