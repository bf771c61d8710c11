/*
 * Builds the rows of an officer pager. Each row shows portrait, name, level, defense, power, speed
 * and cost. The cost is checked against stock of resource 4 from ResourceManager, and a shortfall
 * triggers a warning icon and a color change. Each built row is recorded in the owner's views map,
 * and a click opens the officer's detail through OfficerClickListener.
 */
package com.belleria.war2victory.game.ui.officerlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.state.ResourceManager;

import java.util.List;

/**
 * Supplies one row per officer, read from owner.data. getCount returns count, not
 * items.size(), so count must never exceed the list size or getItemView indexes past its
 * end.
 */
final class OfficerListAdapter implements PageItemProvider {
    private final Context context;
    final OfficerPagerView owner;

    public OfficerListAdapter(OfficerPagerView pagerView, Context context) {
        this.owner = pagerView;
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.owner.data.count;
    }

    @Override
    public final View getItemView(int position, View convertView, ViewGroup parent) {
        OfficerViewHolder holder;
        // A new row is inflated and its holder built only when there is no recycled view. A
        // recycled view brings back its holder through the tag, so no lookups are repeated.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(LayoutIds2.bq, null);
            holder = new OfficerViewHolder(this, this);

            holder.icon = (ImageView) convertView.findViewById(ViewIds.of);
            holder.hintText = (TextView) convertView.findViewById(ViewIds.Ed);

            // The order here fixes the statTexts indexes: 0 name, 1 level, 2 defense, 3 power, 4
            // speed, 5 only recolored, 6 cost.
            int[] textIds = new int[]{ViewIds.DZ, ViewIds.DV, ViewIds.DX, ViewIds.DY, ViewIds.DT, ViewIds.Eb, ViewIds.Ea};

            holder.statTexts = new TextView[textIds.length];

            for (int i = 0; i < textIds.length; i++) {
                holder.statTexts[i] = (TextView) convertView.findViewById(textIds[i]);
            }

            holder.statusIcon = (ImageView) convertView.findViewById(ViewIds.ol);
            holder.warningIcon = (ImageView) convertView.findViewById(ViewIds.qm);

            convertView.setTag(holder);
        } else {
            holder = (OfficerViewHolder) convertView.getTag();
        }

        ImageLoader.showImage(((OfficerInfo) this.owner.data.items.get(position)).portraitId, ImageCategory.officer, holder.icon);

        String name = ((OfficerInfo) this.owner.data.items.get(position)).name;
        holder.statTexts[0].setText(name);

        int officerLevel = ((OfficerInfo) this.owner.data.items.get(position)).level;
        holder.statTexts[1].setText(this.context.getString(StringIds.ps) + officerLevel);

        List<OfficerInfo> officers = this.owner.data.items;
        long officerId = ((OfficerInfo) this.owner.data.items.get(position)).id;

        // The scan always finds the row itself, so the block runs at least once; duplicate ids
        // make it run again. Every run reads from position, so repeats write the same values.
        for (int i = 0; i < this.owner.data.count; i++) {
            OfficerInfo info = officers.get(i);

            if (info.id == officerId) {
                holder.statTexts[2].setText("" + officers.get(position).defense);
                holder.statTexts[3].setText("" + officers.get(position).power);
                holder.statTexts[4].setText("" + officers.get(position).speed);
                holder.statTexts[6].setText("" + officers.get(position).cost);

                // When stock 4 is below the cost, texts 5 and 6 take ColorIds.j and the warning
                // shows. Otherwise only the warning is hidden.
                if (ResourceManager.getInstance().getStock(4) < officers.get(position).cost) {
                    holder.statTexts[5].setTextColor(ColorIds.j);
                    holder.statTexts[6].setTextColor(ColorIds.j);
                    holder.warningIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.warningIcon.setVisibility(View.GONE);
                }

                holder.hintText.setVisibility(View.INVISIBLE);
                // type is 1-based and must lie between 1 and typeIconIds.length.
                holder.statusIcon.setImageResource(OfficerPagerView.typeIconIds[officers.get(position).type - 1]);
            }
        }

        // A fresh listener on each bind ties a recycled view to its current position.
        convertView.setOnClickListener(new OfficerClickListener(this, position));
        // Records the view most recently bound to this position in the owner's map.
        this.owner.views.put(position, convertView);
        return convertView;
    }
}
