/*
 * Backs the exchange dialog's listing view. The row count is the current page's count, and each
 * row is drawn from the BuildingEntry at the same position in the page's getPlayers() list. Rows
 * are recycled through a ResourceListHolder stored as the view tag, so only new rows inflate the
 * layout and look up their child views. The entry's flag selects both the resource icon and the
 * resource name.
 */
package com.belleria.war2victory.game.ui.ads;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * List adapter that displays the resource trade listings.
 */
final class ResourceListAdapter extends BaseAdapter {
    
    final ExchangeDialog dialog;
    
    ResourceListAdapter(ExchangeDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public final int getCount() {
        // count must not exceed the size of getPlayers(), or getView will index past the end of
        // the list.
        return this.dialog.pageInfo.count;
    }
    
    @Override
    public final Object getItem(int position) {
        // Items are identified by position alone; getView fetches the entry itself.
        return Integer.valueOf(position);
    }
    
    @Override
    public final long getItemId(int position) {
        return position;
    }
    
    @Override
    public final View getView(int position, View cachedView, ViewGroup parent) {
        ResourceListHolder holder;
        
        // A null cachedView means there is no row to recycle, so the layout is inflated and its
        // views are cached in a new holder.
        if (cachedView == null) {
            cachedView = View.inflate(this.dialog.context,
                LayoutIds.trade_listing_item, null);
            holder = new ResourceListHolder(this);
            holder.iconView = (ImageView) cachedView.findViewById(ViewIds.listing_icon);
            // The holder's field names differ from the view ids: nameView holds listing_quantity
            // and shows the entry's level, while detailView holds listing_name and shows its name.
            holder.nameView = (TextView) cachedView.findViewById(ViewIds.listing_quantity);
            holder.detailView = (TextView) cachedView.findViewById(ViewIds.listing_name);
            holder.stockView = (TextView) cachedView.findViewById(ViewIds.listing_stock);
            holder.amountView = (TextView) cachedView.findViewById(ViewIds.listing_amount);
            holder.sourceView = (TextView) cachedView.findViewById(ViewIds.listing_source);
            holder.priceView = (TextView) cachedView.findViewById(ViewIds.listing_time);
            holder.levelView = (TextView) cachedView.findViewById(ViewIds.listing_resource_name);
            holder.ownerIconView = (ImageView) cachedView
                .findViewById(ViewIds.listing_owner_icon);
            cachedView.setTag(holder);
        } else {
            holder = (ResourceListHolder) cachedView.getTag();
        }
        
        BuildingEntry listing = (BuildingEntry) this.dialog.pageInfo
            .getPlayers().get(position);
        // resourceIndex must be a valid index into both navalIds and resourceNames.
        Bitmap resourceIcon = ImageLoader
            .loadResource(ResourceIds.navalIds[listing.flag]);
        holder.iconView.setImageBitmap(resourceIcon);
        holder.nameView.setText(UiUtils
            .formatNumber((long) listing.level));
        holder.detailView.setText(listing.name);
        holder.stockView.setText(UiUtils
            .formatNumber((long) listing.cost));
        // The owner's head image is loaded using the key stored in description.
        ImageLoader.showImage(listing.description,
            ImageCategory.head, holder.ownerIconView);
        holder.amountView.setText(listing.x + "");
        // endTime is cast to int and shown as a duration formatted from seconds.
        holder.priceView.setText(UiUtils
            .formatSeconds((int) listing.endTime));
        holder.levelView.setText(ResourceIds.resourceNames[listing.flag]);
        holder.sourceView.setText(listing.owner);
        cachedView.setBackgroundResource(DrawableIds.list_item_bg);
        return cachedView;
    }
}
