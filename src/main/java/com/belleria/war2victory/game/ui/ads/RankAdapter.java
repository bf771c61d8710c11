/*
 * Supplies the four rows of the rank pager, one for each resource index 0 to 3. Each row shows the
 * icon and name from ResourceIds at its index and a value from the 2026 response object, colored
 * by sign. Clicking a row opens a ResourceDialog for that index. Rows are recycled through a
 * RankItemHolder kept as the view's tag.
 */
package com.belleria.war2victory.game.ui.ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

final class RankAdapter implements PageItemProvider {
    final RankDialog dialog;
    private final CityDetailResponse detail;

    public RankAdapter(RankDialog dialog) {
        this.dialog = dialog;
        this.detail = ((CityDetailResponse) NetworkManager.getInstance().createRequest(2026));
    }

    @Override
    public final int getCount() {
        // Fixed at four, so ResourceIds.resourceKeys and resourceNames need at least four entries
        // or getItemView throws.
        return 4;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        RankItemHolder holder;
        // Only a freshly inflated row looks up its children and sets the name color; a recycled
        // row gets its holder back from the tag.
        if (convertView == null) {
            convertView = View.inflate(this.dialog.context, LayoutIds2.av, null);
            holder = new RankItemHolder(this);
            holder.iconView = (ImageView) convertView.findViewById(ViewIds.gM);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.gV);
            holder.nameView.setTextColor(this.dialog.context.getResources().getColor(ColorIds.i));
            holder.valueView = (TextView) convertView.findViewById(ViewIds.Av);
            convertView.setTag(holder);
        } else {
            holder = (RankItemHolder) convertView.getTag();
        }

        ImageLoader.showImage(ResourceIds.resourceKeys[position], ImageCategory.other, holder.iconView);

        holder.nameView.setText(ResourceIds.resourceNames[position]);

        long value;
        // Position 0 reads cityId, 1 gold, 2 extraTime and 3 lastUpdate; any other position would
        // show 0.
        switch (position) {
            case 0:
                value = this.detail.cityId;
                break;
            case 1:
                value = this.detail.gold;
                break;
            case 2:
                value = this.detail.extraTime;
                break;
            case 3:
                value = this.detail.lastUpdate;
                break;
            default:
                value = 0L;
                break;
        }

        holder.valueView.setText(UiUtils.formatNumber(value));
        // Negative values use color j and zero or more use color i; setting the color on both
        // branches resets recycled rows.
        if (value < 0L) {
            holder.valueView.setTextColor(this.dialog.context.getResources().getColor(ColorIds.j));
        } else {
            holder.valueView.setTextColor(this.dialog.context.getResources().getColor(ColorIds.i));
        }

        // A new listener is set on each bind, so a recycled row opens the dialog for its current
        // position.
        convertView.setOnClickListener(new RankClickListener(this, position));
        return convertView;
    }
}
