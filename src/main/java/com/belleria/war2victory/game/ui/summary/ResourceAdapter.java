/*
 * Page item provider for the resources tab: one row for each PointEntry in data.buffs of the
 * cached 14013 packet, which is fetched when the adapter is built. Each row shows an army-category
 * icon built from entry.key and the client build, the description looked up by the same build and
 * key, and the value prefixed with "x". Rows reuse a ResourceViewHolder kept in the view tag.
 */
package com.belleria.war2victory.game.ui.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.packet2.PointEntry;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.util.UiUtils;

final class ResourceAdapter implements PageItemProvider {
    final ResourceListPanel panel;
    StatisticsPacket data;

    public ResourceAdapter(final ResourceListPanel listPanel) {
        panel = listPanel;
        data = (StatisticsPacket) NetworkManager.getInstance()
                .createRequest(14013);
    }

    @Override
    public int getCount() {
        // Reads the buffs list on each call, so the count follows that list.
        return data.buffs.size();
    }

    @Override
    public View getItemView(final int position, final View convertView,
            final ViewGroup parent) {
        ResourceViewHolder holder;
        final View view;

        if (convertView == null) {
            // Rows are inflated with the context of the owning panel.
            view = LayoutInflater.from(panel.context).inflate(
                    LayoutIds2.bp, null);
            holder = new ResourceViewHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIds.gK);
            holder.name = (TextView) view.findViewById(ViewIds.gI);
            holder.count = (TextView) view.findViewById(ViewIds.gJ);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ResourceViewHolder) view.getTag();
        }

        final PointEntry entry = (PointEntry) data.buffs
                .get(position);
        // The same build number feeds both the icon path and the description lookup, so both
        // describe the same key.
        final int version = GlobalConfig.clientBuild;
        ImageLoader.showImage(MapUtil.buildPath(entry.key, version),
                ImageCategory.army, holder.icon);
        holder.name.setText(ProtocolTables.getEntryDescription(version,
                entry.key));
        // The value is formatted by formatNumber and shown after a literal "x".
        holder.count.setText("x" + UiUtils.formatNumber(entry.value));
        return view;
    }
}
