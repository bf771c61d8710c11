/*
 * Binds the owner TaskListDialog's task list to rows showing a name, text, remaining time and
 * amount, each with a button handled by SelectEntryListener. Rows reuse their views through
 * RecordHolder3, and every row gets the same background.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.packet.TaskSelection;
import com.belleria.war2victory.util.UiUtils;

final class RecordAdapter2 extends BaseAdapter {
    final TaskListDialog owner;

    public RecordAdapter2(TaskListDialog taskListDialog) {
        this.owner = taskListDialog;
    }

    @Override
    public final int getCount() {
        // config.count is used as the row count, so it must not exceed config.tasks.size(), or
        // getView's get fails.
        return this.owner.config.count;
    }

    @Override
    public final Object getItem(int position) {
        return this.owner.config.tasks.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        RecordHolder3 holder;
        // The views are looked up only when a row is first inflated, and the holder on the tag
        // supplies them on reuse.
        if (convertView == null) {
            holder = new RecordHolder3(this);
            convertView = View.inflate(this.owner.getContext(), LayoutIds2.recordItem, null);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.recordName);
            holder.detailView = (TextView) convertView.findViewById(ViewIds.recordDetail);
            holder.timeView = (TextView) convertView.findViewById(ViewIds.recordTime);
            holder.countView = (TextView) convertView.findViewById(ViewIds.recordCount);
            holder.actionButton = (Button) convertView.findViewById(ViewIds.recordButton);
            convertView.setTag(holder);
        } else {
            holder = (RecordHolder3) convertView.getTag();
        }
        TaskSelection entry = (TaskSelection) this.owner.config.tasks.get(position);
        holder.nameView.setText(entry.name);
        holder.detailView.setText(entry.text);
        // The expiry time is turned into remaining-time text at bind time. The text stays
        // unchanged until the row is rebound.
        holder.timeView.setText(UiUtils.formatRemaining(entry.expireTime));
        // Concatenating with an empty string makes the amount text, so it is not taken as a
        // resource id.
        holder.countView.setText("" + entry.amount);
        // A new listener on each bind ties the button to the entry now shown in a recycled row.
        holder.actionButton.setOnClickListener(new SelectEntryListener(this, entry));
        // Every row gets the same background, with no stripes by position.
        convertView.setBackgroundResource(DrawableIds.recordBackground);
        return convertView;
    }
}
