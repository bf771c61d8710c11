/*
 * Adapter for the event list tab, backed by ReportPanelView.reports, a list of EventEntry objects.
 * Each row shows a name and icon chosen by eventType, plus a bracketed pair built from startTime
 * and endTime. It also has a delete button and a goto button, handled by DeleteClickListener and
 * ClaimClickListener, both given that same pair as x and y. Rows are recycled through a
 * ReportPanelHolder stored in the view tag.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.model.EventEntry;
import com.belleria.war2victory.game.common2.ResourceIds;

final class ReportPanelAdapter extends BaseAdapter {
    final ReportPanelView host;

    public ReportPanelAdapter(ReportPanelView panelView) {
        host = panelView;
    }

    @Override
    public final int getCount() {
        // A null reports list, as before the first 15014 result, counts as empty.
        return host.reports != null ? host.reports.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Returns null instead of reading a list that is not set yet.
        return host.reports != null ? host.reports.get(position) : null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ReportPanelHolder holder;
        if (view == null) {
            holder = new ReportPanelHolder(this);
            view = LayoutInflater.from(host.context).inflate(
                    LayoutIds2.eventListItem, null);
            holder.icon = (ImageView) view.findViewById(ViewIds.eventIcon);
            holder.nameText = (TextView) view.findViewById(ViewIds.eventName);
            holder.coordsText = (TextView) view.findViewById(ViewIds.eventCoords);
            holder.deleteButton = (ImageView) view.findViewById(ViewIds.eventDeleteButton);
            holder.gotoButton = (ImageView) view.findViewById(ViewIds.eventGotoButton);
            view.setTag(holder);
        } else {
            holder = (ReportPanelHolder) view.getTag();
        }

        // reports is read without a null check, relying on getCount having returned zero while it
        // is null.
        EventEntry event = (EventEntry) host.reports.get(position);
        int startTime = event.startTime;
        int endTime = event.endTime;
        String string;
        Bitmap bitmap;
        // Type 0 takes its name from ResourceIds.militaryIds indexed by amount and its icon from
        // the game panel's tile bitmap. Types 1 and 2 share fromId with a cityicon image, type 3
        // uses toId with a nuclear image, and type 4 uses unitId with a cityicon image. Any other
        // type leaves name and icon as the recycled row had them.
        switch (event.eventType) {
            case 0:
                string = host.context
                        .getString(ResourceIds.militaryIds[event.amount]);
                holder.nameText.setText(string);
                // getTileBitmap receives the pair as (endTime, startTime).
                bitmap = GameActivity.instance.getGameState().getPanel().getTileBitmap(event.endTime, event.startTime);
                holder.icon.setImageBitmap(bitmap);
                break;
            case 1:
            case 2:
                holder.nameText.setText(event.fromId);
                ImageLoader.showImage(event.fromName, ImageCategory.cityicon, holder.icon);
                break;
            case 3:
                holder.nameText.setText(event.toId);
                ImageLoader.showImage(event.toName, ImageCategory.nuclear, holder.icon);
                break;
            case 4:
                holder.nameText.setText(event.unitId);
                ImageLoader.showImage(event.unitName, ImageCategory.cityicon, holder.icon);
                break;
        }
        // For startTime 12 and endTime 34 the text reads [12,34].
        StringBuffer buffer = new StringBuffer().append('[').append(startTime)
                .append(',').append(endTime).append(']');
        holder.coordsText.setText(buffer);
        // Both listeners are rebuilt on each bind so a recycled row acts on its current entry;
        // delete also receives the entry so it can drop it from reports.
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, startTime, endTime, event));
        holder.gotoButton.setOnClickListener(new ClaimClickListener(this, startTime, endTime));
        // Odd positions get no background and even ones get listRowBackground, so rows 0, 2, 4 are
        // shaded.
        view.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.listRowBackground);
        return view;
    }
}
