/*
 * Adapter for RecordPanel's list, one row per RankEntry in the panel's RankListResponse. Each row
 * shows the entry's name, title and formatted time and carries three listeners. The toggle button
 * goes to RecordToggleListener, the action button passes the entry id to BatchRemoveTask, and a
 * click on the row itself starts ViewRecordTask.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.packet2.RankEntry;
import com.belleria.war2victory.util.UiUtils;

final class RecordAdapter4 extends BaseAdapter
{
  final RecordPanel panel;
  
  RecordAdapter4(final RecordPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final int getCount() {
    // The count comes from data.count, so getView expects entries to hold at least that many
    // items.
    return this.panel.data.count;
  }
  
  @Override
  public final Object getItem(final int position) {
    return position;
  }
  
  @Override
  public final long getItemId(final int position) {
    return position;
  }
  
  @Override
  public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
    RecordHolder2 holder;
    if (convertView == null) {
      holder = new RecordHolder2(this);
      convertView = View.inflate(this.panel.context, LayoutIds2.recordRow, null);
      holder.toggleButton = (ImageButton)convertView.findViewById(ViewIds.recordToggleButton);
      holder.actionButton = (ImageButton)convertView.findViewById(ViewIds.recordRowActionButton);
      holder.nameText = (TextView)convertView.findViewById(ViewIds.recordNameText);
      holder.levelText = (TextView)convertView.findViewById(ViewIds.recordLevelText);
      holder.countText = (TextView)convertView.findViewById(ViewIds.recordCountText);
      holder.statusText = (TextView)convertView.findViewById(ViewIds.recordStatusText);
      convertView.setTag(holder);
    }
    else {
      holder = (RecordHolder2)convertView.getTag();
    }
    final RankEntry recordItem = (RankEntry)this.panel.data.entries.get(position);
    // Both buttons are VISIBLE (0) only while the panel's lastState is 0 or 1; any other state
    // sets them GONE (8), so they take no space.
    if (this.panel.lastState == 1 || this.panel.lastState == 0) {
      holder.toggleButton.setVisibility(0);
      holder.actionButton.setVisibility(0);
    }
    else {
      holder.toggleButton.setVisibility(8);
      holder.actionButton.setVisibility(8);
    }
    holder.nameText.setText(recordItem.name);
    // Whatever the view names suggest, countText shows the entry's title and levelText the
    // formatted date of its time.
    holder.countText.setText(recordItem.title);
    holder.levelText.setText(UiUtils.formatDate(recordItem.time));
    // A positive score marks the record active. That sets the toggle background, shows
    // statusText, and makes the toggle cancel rather than release.
    final boolean active = recordItem.score > 0;
    holder.toggleButton.setBackgroundResource(active ? DrawableIds.activeButtonBackground : DrawableIds.inactiveButtonBackground);
    final TextView statusText = holder.statusText;
    int visibility;
    if (active) {
      visibility = 0;
    }
    else {
      visibility = 8;
    }
    statusText.setVisibility(visibility);
    // Listeners are recreated on every bind, so a recycled row acts on its current entry and
    // active state.
    holder.toggleButton.setOnClickListener(new RecordToggleListener(this, active, recordItem));
    holder.actionButton.setOnClickListener(new RecordListListener(this, recordItem));
    // The row itself takes clicks even though the panel sets the ListView unclickable.
    convertView.setOnClickListener(new RecordItemListener(this, recordItem));
    return convertView;
  }
}
