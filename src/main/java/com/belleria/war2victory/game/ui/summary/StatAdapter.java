/*
 * Adapter for the statistics tab, with five fixed rows. For each position getView fetches the
 * cached 14013 packet again and fills a StatRow with an icon, a label, one total, the shared unit
 * string and a second total. It then copies these into a reused StatViewHolder. Because the data
 * is read when a row is bound, each redrawn row shows what the packet holds at that moment.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.util.UiUtils;

final class StatAdapter extends BaseAdapter {
    private final Context context;
    final StatPanel owner;

    public StatAdapter(final StatPanel panel, final Context c) {
        owner = panel;
        context = c;
    }

    @Override
    public int getCount() {
        // Must match the five cases in getView's switch; a position past 4 would get no values
        // from it.
        return 5;
    }

    @Override
    public Object getItem(final int position) {
        // Items are just positions, since every row reads its values from the packet.
        return Integer.valueOf(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {
        StatViewHolder holder;
        final View view;
        Context ctx = context;

        if (convertView == null) {
            view = LayoutInflater.from(ctx).inflate(
                    LayoutIds2.eg, null);
            holder = new StatViewHolder(this);
            holder.icon = (ImageView) view.findViewById(ViewIds.lY);
            holder.label = (TextView) view.findViewById(ViewIds.Ar);
            holder.value = (TextView) view.findViewById(ViewIds.As);
            holder.unit = (TextView) view.findViewById(ViewIds.Az);
            holder.total = (TextView) view.findViewById(ViewIds.AA);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (StatViewHolder) view.getTag();
        }

        // A fresh StatRow is built for each bind and filled by the switch below.
        final StatRow entry = new StatRow(this);
        // Fetched on every bind, not kept in a field.
        final StatisticsPacket data = (StatisticsPacket) NetworkManager
                .getInstance().createRequest(14013);
        // Position N maps to the Nth of the first five totals and the Nth of the last five; all five rows share the
        // unit string hM.
        switch (position) {
            case 0:
                entry.icon = DrawableIds.aS;
                entry.label = StringIds.mH;
                entry.value = data.totalGold;
                entry.unit = StringIds.hM;
                entry.total = data.totalPower;
                break;
            case 1:
                entry.icon = DrawableIds.aV;
                entry.label = StringIds.mL;
                entry.value = data.totalFood;
                entry.unit = StringIds.hM;
                entry.total = data.totalTroops;
                break;
            // For example, position 2 gets icon aT, label mK, totalWood as the value and
            // totalCredits as the total.
            case 2:
                entry.icon = DrawableIds.aT;
                entry.label = StringIds.mK;
                entry.value = data.totalWood;
                entry.unit = StringIds.hM;
                entry.total = data.totalCredits;
                break;
            case 3:
                entry.icon = DrawableIds.aX;
                entry.label = StringIds.mJ;
                entry.value = data.totalStone;
                entry.unit = StringIds.hM;
                entry.total = data.totalRank;
                break;
            case 4:
                entry.icon = DrawableIds.aY;
                entry.label = StringIds.mI;
                entry.value = data.totalIron;
                entry.unit = StringIds.hM;
                entry.total = data.totalScore;
                break;
        }

        // label and unit hold string resource ids, so setText(int) looks them up; the two numbers
        // go through formatNumber instead.
        holder.icon.setImageResource(entry.icon);
        holder.label.setText(entry.label);
        holder.value.setText(UiUtils
                .formatNumber(entry.value));
        holder.unit.setText(entry.unit);
        holder.total.setText(UiUtils
                .formatNumber(entry.total));
        // Shaded on even positions and plain on odd ones; this is set on every bind because a
        // reused view keeps its old background.
        view.setBackgroundResource(position % 2 == 1 ? 0
                : DrawableIds.bE);
        return view;
    }
}
