/*
 * Adapter over BuildingQueueView.rows that builds one requirement row per QueueItem, showing its
 * icon, name and detail. Unmet rows (enabled true) get the unmet color, gradient color index 1 and
 * the unmet state icon; met rows get the met style. BuildingQueueView calls getView directly, with
 * no convertView or parent, and adds each result to its own LinearLayout.
 */
package com.belleria.war2victory.game.ui.queue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.layout.view.GradientTextView;

final class ItemAdapter extends BaseAdapter {
    final BuildingQueueView owner;

    ItemAdapter(BuildingQueueView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return this.owner.rows.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the QueueItem; code that needs the row reads
        // owner.rows.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        View rowView = arg1;
        ItemViewHolder holder = null;
        // A new row caches its child views in an ItemViewHolder stored as its tag, and a recycled
        // row reuses that tag, so convertView must come from this adapter.
        if (rowView == null) {
            rowView = LayoutInflater.from(this.owner.getContext()).inflate(LayoutIds2.requirementRow, null);

            holder = new ItemViewHolder(this);
            holder.titleText = (GradientTextView) rowView.findViewById(ViewIds.requirementValue);
            holder.nameText = (TextView) rowView.findViewById(ViewIds.requirementName);
            holder.icon = (ImageView) rowView.findViewById(ViewIds.requirementIcon);
            holder.lockIcon = (ImageView) rowView.findViewById(ViewIds.requirementState);
            rowView.setTag(holder);
        } else {
            holder = (ItemViewHolder) rowView.getTag();
        }

        final QueueItem entry = (QueueItem) this.owner.rows.get(arg0);
        ImageLoader.showImage(entry.iconKey, entry.type, holder.icon);
        holder.nameText.setText(entry.name);
        // Both branches set the name color, the gradient index and the state icon, so a recycled
        // row never keeps the other state's look.
        if (entry.enabled) {
            holder.nameText.setTextColor(
                    owner.getContext().getResources().getColor(ColorIds.requirementUnmet));
            holder.titleText.setColorIndex(1);
            holder.lockIcon.setImageResource(DrawableIds.requirementUnmet);
        } else {
            holder.titleText.setColorIndex(0);
            holder.nameText.setTextColor(
                    owner.getContext().getResources().getColor(ColorIds.requirementMet));
            holder.lockIcon.setImageResource(DrawableIds.requirementMet);
        }
        holder.titleText.setText(entry.detail);
        return rowView;
    }
}
