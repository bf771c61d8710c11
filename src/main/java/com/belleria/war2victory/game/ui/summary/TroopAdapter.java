/*
 * Page item provider for the troops tab. It keeps the troops list of the cached 14013 packet from
 * construction and shows one TroopEntry per row. A row shows the officer image, the name, the
 * level after string ps, a type name chosen by troop.type, a rarity icon, and the numbers x, y and
 * flags. Each bind also resets the background and the type text colour; a further view is made
 * invisible once, when the row is first inflated.
 */
package com.belleria.war2victory.game.ui.summary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.StatisticsPacket;
import com.belleria.war2victory.net.packet2.TroopEntry;

import java.util.ArrayList;

final class TroopAdapter implements PageItemProvider {
    final TroopPanel owner;
    
    private final Context context;
    
    /**
     * List reference taken in the constructor; getCount and getItemView both read it.
     */
    public ArrayList troops;

    int[] levelIcons = new int[] { ViewIds.gN,
            ViewIds.gO, ViewIds.gP, ViewIds.gQ,
            ViewIds.gR, ViewIds.gS, ViewIds.gT };

    public TroopAdapter(final TroopPanel panel, final Context context1) {
        owner = panel;
        final StatisticsPacket data = (StatisticsPacket) NetworkManager
                .getInstance().createRequest(14013);
        troops = data.troops;
        context = context1;
    }

    @Override
    public int getCount() {
        return troops.size();
    }

    @Override
    public View getItemView(final int position, final View convertView,
            final ViewGroup parent) {
        TroopViewHolder holder;
        final View view;

        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(
                    LayoutIds2.bq, null);
            holder = new TroopViewHolder(this);
            holder.background = view.findViewById(ViewIds.cj);
            holder.name = (TextView) view.findViewById(ViewIds.DZ);
            holder.icon = (ImageView) view.findViewById(ViewIds.of);
            holder.levelIcon = (ImageView) view
                    .findViewById(ViewIds.ol);
            holder.typeText = (TextView) view.findViewById(ViewIds.Ed);
            holder.levelText = (TextView) view.findViewById(ViewIds.DV);
            holder.stat1 = (TextView) view.findViewById(ViewIds.DX);
            holder.stat2 = (TextView) view.findViewById(ViewIds.DY);
            holder.stat3 = (TextView) view.findViewById(ViewIds.DT);
            holder.hiddenView = view.findViewById(ViewIds.ox);
            // 4 is View.INVISIBLE, which hides the view but keeps its layout space. It is set only
            // at inflation, and reused rows keep that state.
            holder.hiddenView.setVisibility(4);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TroopViewHolder) view.getTag();
        }

        final TroopEntry troop = (TroopEntry) troops.get(position);
        ImageLoader.showImageById(troop.count, ImageCategory.officer, holder.icon);
        holder.name.setText(troop.name);
        // Set again on every bind, so a reused row always gets the same background and colour.
        holder.background.setBackgroundResource(DrawableIds.bl);
        holder.typeText.setTextColor(context.getResources().getColor(ColorIds.d));
        // For example, level 7 shows the ps string followed by "7".
        holder.levelText.setText(context.getString(StringIds.ps)
                + troop.level);

        // Types 0 to 6 map to gM and mO through mT; any other value falls back to gM, the same as
        // type 0.
        int str = StringIds.gM;
        switch (troop.type) {
            case 0:
                str = StringIds.gM;
                break;
            case 1:
                str = StringIds.mO;
                break;
            case 2:
                str = StringIds.mP;
                break;
            case 3:
                str = StringIds.mQ;
                break;
            case 4:
                str = StringIds.mR;
                break;
            case 5:
                str = StringIds.mS;
                break;
            case 6:
                str = StringIds.mT;
                break;
            default:
                str = StringIds.gM;
                break;
        }
        holder.typeText.setText(str);

        holder.levelIcon
                .setImageResource(ResourceIds.airIds[troop.rarity - 1]);
        // Concatenating with "" turns the number into text; setText with a bare int would be read
        // as a resource id.
        holder.stat1.setText("" + troop.x);
        holder.stat2.setText("" + troop.y);
        holder.stat3.setText("" + troop.flags);

        return view;
    }
}
