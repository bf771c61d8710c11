/*
 * Adapter for the report tab. It lists each entry of data.groups from the cached 14013 statistics
 * packet, and each row shows "id-label" and "level/count" with alternating backgrounds. The packet
 * is fetched when the field is initialised, so 14013 must be loaded before the adapter is created.
 * Rows reuse a ReportViewHolder kept in the view tag.
 */
package com.belleria.war2victory.game.ui.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.GroupEntry;
import com.belleria.war2victory.net.packet2.StatisticsPacket;

final class ReportAdapter extends BaseAdapter {
    final ReportListPanel owner;
    /**
     * A field initialiser runs before the constructor body, so the packet is fetched as soon as
     * the adapter is created.
     */
    StatisticsPacket data = (StatisticsPacket) NetworkManager
            .getInstance().createRequest(14013);

    public ReportAdapter(final ReportListPanel panel) {
        owner = panel;
    }

    @Override
    public int getCount() {
        // Reads the groups list on each call rather than caching its size.
        return data.groups.size();
    }

    @Override
    public Object getItem(final int position) {
        // The item is just the position; rows read data.groups directly.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        ReportViewHolder holder;
        final View view;

        if (convertView == null) {
            // Rows are inflated with the context of the owning tab.
            view = LayoutInflater.from(owner.context).inflate(
                    LayoutIds2.ed,
                    null);
            holder = new ReportViewHolder(this);
            holder.title = (TextView) view
                    .findViewById(ViewIds.pe);
            holder.value = (TextView) view
                    .findViewById(ViewIds.pd);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ReportViewHolder) view.getTag();
        }

        final GroupEntry entry = (GroupEntry) data.groups
                .get(position);
        // Kind 0 picks string nu and any other kind picks gJ. For example, id 3 with kind 0 shows
        // "3-" followed by the nu text.
        holder.title.setText(Integer.toString(entry.id)
                + "-"
                + (entry.kind == 0 ? GameActivity.instance
                        .getString(StringIds.nu)
                        : GameActivity.instance.getString(StringIds.gJ)));
        // For example, level 4 with count 10 shows "4/10".
        holder.value
                .setText(Integer.toString(entry.level) + "/"
                        + entry.count);
        view.setBackgroundResource(position % 2 == 1 ? 0
                : DrawableIds.bE);
        return view;
    }
}
