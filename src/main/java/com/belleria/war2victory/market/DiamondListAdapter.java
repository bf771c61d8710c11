/*
 * List adapter for the diamond market. Each row shows one ResourceEntry from the
 * ResourceListMessage obtained for request id 7, with an icon, title, info, price, an optional
 * grid of present items and an optional time line. Rows are recycled through a DiamondHolder kept
 * in the view tag. Each row's buy button gets a BuyClickListener bound to that row's entry.
 * Layouts and strings come from the owning DiamondPage's context.
 */
package com.belleria.war2victory.market;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.NoScrollGridView;
import com.belleria.war2g.mi.R;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.ResourceEntry;
import com.belleria.war2victory.protocol.ResourceListMessage;
import com.belleria.war2victory.protocol.ResourceRequirement;
import com.belleria.war2victory.util.UiUtils;

final class DiamondListAdapter extends BaseAdapter {
    ResourceListMessage data;

    final DiamondPage owner;

    DiamondListAdapter(DiamondPage page) {
        // The message is read once here and kept; getCount, getItem and getView all index its
        // entries list.
        data =
                (ResourceListMessage) NetworkManager.getInstance().createRequest(7);
        owner = page;
    }

    @Override
    public final int getCount() {
        return data.entries.size();
    }

    @Override
    public final Object getItem(int position) {
        return data.entries.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DiamondHolder holder;
        View view = convertView;

        // A row is inflated and its views looked up only when no recycled view is given; otherwise
        // the holder stored in the tag supplies them.
        if (view == null) {
            view = LayoutInflater.from(owner.context).inflate(R.layout.market_diamond_item, null);
            holder = new DiamondHolder(this);
            holder.icon = (ImageView) view.findViewById(R.id.list_image);
            holder.titleText = (TextView) view.findViewById(R.id.text_front_of_lock);
            holder.infoText = (TextView) view.findViewById(R.id.text_of_info);
            holder.timeText = (TextView) view.findViewById(R.id.pay_item_time);
            holder.buyButton = view.findViewById(R.id.market_diamond_button_buy);
            holder.priceText = (TextView) view.findViewById(R.id.market_diamond_textview_price);
            holder.gridView = (NoScrollGridView) view.findViewById(R.id.gridview);
            holder.gridView.setClickable(false);
            view.setTag(holder);
        } else {
            holder = (DiamondHolder) view.getTag();
        }

        // Every view below is set in both branches, visible or gone, because a recycled row may
        // still show the previous entry's grid, time or title suffix.
        ResourceEntry entry = (ResourceEntry) this.data.entries.get(position);
        ImageLoader.showImageById(entry.level, ImageCategory.payicon, holder.icon);

        // With attrCount above 0 the grid gets four columns and a new PresentGridAdapter for this
        // entry, and is shown but disabled.
        if (entry != null && entry.attrCount > 0) {
            holder.gridView.setNumColumns(4);
            PresentGridAdapter presentAdapter = new PresentGridAdapter(entry, holder.owner.owner.context);
            holder.gridView.setAdapter(presentAdapter);
            holder.gridView.setVisibility(View.VISIBLE);
            holder.gridView.setEnabled(false);
        } else {
            holder.gridView.setVisibility(View.GONE);
        }

        // The same attrCount test controls the time line: duration is formatted by
        // UiUtils.formatDateTime and inserted into the pay_present_time pattern.
        if (entry.attrCount > 0) {
            String timePattern = owner.context.getString(R.string.pay_present_time);
            String dateString = UiUtils.formatDateTime(entry.duration);
            holder.timeText.setText(String.format(timePattern, dateString));
            holder.timeText.setVisibility(View.VISIBLE);
        } else {
            holder.timeText.setVisibility(View.GONE);
        }

        holder.titleText.setText(entry.nameKey);
        holder.infoText.setText(entry.iconPath);
        String pricePattern = owner.context.getString(R.string.pay_price_format);
        // The price is scale cast to int and turned into text before formatting, e.g. a scale of
        // 30 fills the pattern with "30".
        holder.priceText.setText(String.format(pricePattern, "" + (int) entry.scale));

        // The first sub-item with a positive amount appends the favorable-info string to the plain
        // title set above and ends the loop, so the suffix is added at most once; subCount must
        // not exceed the size of subItems.
        for (int i = 0; i < entry.subCount; i++) {
            ResourceRequirement limit = (ResourceRequirement) entry.subItems.get(i);

            if (limit.amount > 0) {
                String info = owner.context.getString(R.string.diamond_favorable_info);
                holder.titleText.setText(entry.nameKey + info);
                break;
            }
        }

        // A new listener is attached on every bind, replacing the one left from the row's previous
        // entry.
        holder.buyButton.setOnClickListener(new BuyClickListener(this, entry));
        return view;
    }
}
