/*
 * Binds each entry of the panel's rewardData list to a row, reading the list through
 * panel.rewardData on every call so rows follow the changes AdRewardPanel.update makes. getView
 * inflates a row once and caches its views in a ViewHolder tag. It then picks which rows are
 * visible from the entry's state, fills text and icon, and routes button clicks to
 * ItemClickListener or SelectClickListener with the row position.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.e.a.cityproto.BuildingListResponse;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * Lists entries of the shared BuildingListResponse from protocol 16001. Depending on status, each row shows
 * either a date or a countdown.
 */
final class RewardListAdapter extends BaseAdapter {
    final AdRewardPanel panel;
    private final int[] rewardIcons;

    public RewardListAdapter(AdRewardPanel panel) {
        super();
        // Status string ids indexed by entry state, so a state outside 0 to 2 cannot be shown in
        // statusView.
        this.rewardIcons = new int[]{StringIds.rewardStatusIdle, StringIds.rewardStatusActive, StringIds.rewardStatusWaiting};
        this.panel = panel;
        // Makes the panel and this adapter share one BuildingListResponse; getCount reads its entries list
        // live.
        panel.rewardData = (BuildingListResponse) NetworkManager.getInstance().createRequest(16001);
    }

    @Override
    public final int getCount() {
        return panel.rewardData.buildings.size();
    }

    @Override
    public final Object getItem(int pos) {
        return pos;
    }

    @Override
    public final long getItemId(int pos) {
        return pos;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated once with their views cached in the tag; recycled rows reuse the
        // cached holder, so every field below is set again on each bind.
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = View.inflate(panel.panelContext, LayoutIds.rewardListItem, null);
            holder.titleView = (TextView) convertView.findViewById(ViewIds.rewardTitle);
            holder.amountView = (TextView) convertView.findViewById(ViewIds.rewardAmount);
            holder.statusView = (TextView) convertView.findViewById(ViewIds.rewardStatus);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.rewardTime);
            holder.priceView = (TextView) convertView.findViewById(ViewIds.rewardPrice);
            holder.dateView = (TextView) convertView.findViewById(ViewIds.rewardDate);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.rewardIcon);
            holder.actionButton = (ImageView) convertView.findViewById(ViewIds.rewardAction);
            holder.selectButton = (ImageView) convertView.findViewById(ViewIds.rewardSelect);
            holder.quantityView = (TextView) convertView.findViewById(ViewIds.rewardQuantity);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // State 0 shows the date row and action button and hides the price and time rows; states 1
        // and 2 do the reverse and show the select button. Any other state leaves visibility as
        // the recycled row had it. 8 is View.GONE and 0 is View.VISIBLE.
        switch (((BuildingEntry) panel.rewardData.buildings.get(pos)).state) {
            case 0:
                convertView.findViewById(ViewIds.rewardPriceRow).setVisibility(8);
                convertView.findViewById(ViewIds.rewardTimeRow).setVisibility(8);
                convertView.findViewById(ViewIds.rewardDateRow).setVisibility(0);
                holder.priceView.setVisibility(8);
                holder.timeView.setVisibility(8);
                holder.dateView.setVisibility(0);
                holder.actionButton.setVisibility(0);
                holder.selectButton.setVisibility(8);
                break;
            case 1:
            case 2:
                convertView.findViewById(ViewIds.rewardPriceRow).setVisibility(0);
                convertView.findViewById(ViewIds.rewardTimeRow).setVisibility(0);
                convertView.findViewById(ViewIds.rewardDateRow).setVisibility(8);
                holder.priceView.setVisibility(0);
                holder.timeView.setVisibility(0);
                holder.dateView.setVisibility(8);
                holder.actionButton.setVisibility(8);
                holder.selectButton.setVisibility(0);
                break;
        }
        // resourceType indexes both navalIds and resourceNames, so it must be in range for both.
        holder.iconView.setImageBitmap(ImageLoader.loadResource(ResourceIds.navalIds[((BuildingEntry) panel.rewardData.buildings.get(pos)).type]));
        holder.titleView.setText(ResourceIds.resourceNames[((BuildingEntry) panel.rewardData.buildings.get(pos)).type]);
        // Concatenating with an empty string passes text to setText rather than a number, which
        // setText(int) would treat as a resource id.
        holder.amountView.setText("" + ((BuildingEntry) panel.rewardData.buildings.get(pos)).level);
        // endTime is formatted as hours, minutes and seconds; update lowers it by 1000 per tick,
        // and this text changes on the next notifyDataSetChanged.
        holder.timeView.setText(UiUtils.formatHms(((BuildingEntry) panel.rewardData.buildings.get(pos)).endTime));
        // priceView and dateView both show the formatted startTime; which of the two is visible
        // depends on the state chosen above.
        holder.priceView.setText(UiUtils.formatDateTime(((BuildingEntry) panel.rewardData.buildings.get(pos)).startTime));
        holder.dateView.setText(UiUtils.formatDateTime(((BuildingEntry) panel.rewardData.buildings.get(pos)).startTime));
        holder.quantityView.setText("" + ((BuildingEntry) panel.rewardData.buildings.get(pos)).cost);
        holder.statusView.setText(rewardIcons[((BuildingEntry) panel.rewardData.buildings.get(pos)).state]);
        // Listeners are rebuilt on each bind because a recycled row may now stand for another
        // position.
        holder.actionButton.setOnClickListener(new ItemClickListener(this, pos));
        holder.selectButton.setOnClickListener(new SelectClickListener(this, pos));
        // Rows alternate backgrounds: even positions get listRowBackground, and odd positions get
        // 0, which clears the background.
        convertView.setBackgroundResource(pos % 2 == 1 ? 0 : DrawableIds.listRowBackground);
        return convertView;
    }
}
