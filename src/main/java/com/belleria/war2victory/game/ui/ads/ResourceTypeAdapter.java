/*
 * Supplies the four rows of the resource trade page, one per resource index 0 to 3, each showing
 * the resource's icon, its name and the player's current amount. The amounts come from the city
 * detail object fetched once in the constructor. Every row gets a click listener that opens the
 * trade dialog for its index, and recycled rows reuse a ResourceTypeHolder kept in the view tag.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * Paged list adapter that displays resource type icons with current amounts.
 */
final class ResourceTypeAdapter implements PageItemProvider {
    
    final ResourceTradePage page;
    /**
     * Read once at construction and kept for every later bind.
     */
    private final CityDetailResponse playerStats;
    
    ResourceTypeAdapter(ResourceTradePage page) {
        this.page = page;
        this.playerStats = (CityDetailResponse) NetworkManager
            .getInstance().createRequest(2026);
    }
    
    @Override
    public final int getCount() {
        // Fixed at four, matching the cases in getItemView and the indexes that resourceKeys and
        // resourceNames must cover.
        return 4;
    }
    
    @Override
    public final View getItemView(int position, View cachedView, ViewGroup parent) {
        ResourceTypeHolder holder;
        if (cachedView == null) {
            cachedView = View.inflate(page.pageContext, LayoutIds.trade_resource_item, null);
            holder = new ResourceTypeHolder(this);
            holder.iconView = (ImageView) cachedView.findViewById(ViewIds.resource_item_icon);
            holder.nameView = (TextView) cachedView.findViewById(ViewIds.resource_item_name);
            // The name color is set only when a row is inflated, because recycled rows keep it.
            holder.nameView.setTextColor(page.pageContext.getResources()
                .getColor(ColorIds.text_normal));
            holder.valueView = (TextView) cachedView.findViewById(ViewIds.resource_item_value);
            cachedView.setTag(holder);
        } else {
            holder = (ResourceTypeHolder) cachedView.getTag();
        }
        
        ImageLoader.showImage(ResourceIds.resourceKeys[position],
            ImageCategory.other, holder.iconView);
        holder.nameView.setText(ResourceIds.resourceNames[position]);
        
        long value;
        // Uses the same index-to-field mapping as ResourceTradeDialog, so a row's amount matches
        // the stock that dialog will show.
        switch (position) {
            case 0:
                value = playerStats.cityId;
                break;
            case 1:
                value = playerStats.gold;
                break;
            case 2:
                value = playerStats.extraTime;
                break;
            case 3:
                value = playerStats.lastUpdate;
                break;
            default:
                value = 0L;
                break;
        }
        
        holder.valueView.setText(UiUtils.formatNumber(value));
        // The color is set on every bind in both branches, so a recycled row that showed a
        // negative amount reverts to text_normal.
        if (value < 0L) {
            holder.valueView.setTextColor(page.pageContext.getResources().getColor(
                ColorIds.text_negative));
        } else {
            holder.valueView.setTextColor(page.pageContext.getResources().getColor(
                ColorIds.text_normal));
        }
        
        // A new listener is attached on every bind, so a recycled view always opens the dialog for
        // its current position.
        cachedView.setOnClickListener(new ResourceTypeClickListener(this, position));
        return cachedView;
    }
}
