/*
 * Adapter that fills BadgeListPanel's list from the panel's RoleListResponse, one row per Unit.
 * Each row shows the unit's value, name, text, time and level, plus an icon. It also carries three
 * buttons whose listeners capture the row position and read the unit back from the panel on click.
 * Whether the select and send buttons show depends on the panel's PlayerInfo activeId and on the
 * unit's flagB.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.packet.Unit;

final class BadgeListAdapter extends BaseAdapter
{
  final BadgeListPanel panel;
  
  BadgeListAdapter(final BadgeListPanel panel) {
    this.panel = panel;
  }
  
  @Override
  public final int getCount() {
    // The count comes from itemCount, not from the list size, so getView expects items to hold at
    // least that many entries.
    return this.panel.data.itemCount;
  }
  
  @Override
  public final Object getItem(final int position) {
    // Returns the position itself; listeners look units up through panel.data by position instead.
    return position;
  }
  
  @Override
  public final long getItemId(final int position) {
    return position;
  }
  
  @Override
  public final View getView(final int position, View convertView, final ViewGroup viewGroup) {
    BadgeHolder2 holder;
    // Views are inflated and cached only for a new row; a recycled row gets its holder back from
    // the tag.
    if (convertView == null) {
      holder = new BadgeHolder2(this);
      convertView = View.inflate(this.panel.context, LayoutIds2.badgeListRow, null);
      final int[] array = { ViewIds.badgeAmountText, ViewIds.badgeNameText, ViewIds.badgeDescriptionText, ViewIds.badgeTimeText, ViewIds.badgeLevelText };
      holder.labels = new TextView[array.length];
      for (int i = 0; i < array.length; ++i) {
        holder.labels[i] = (TextView)convertView.findViewById(array[i]);
      }
      holder.row = convertView.findViewById(ViewIds.badgeRow);
      holder.icon = (ImageView)convertView.findViewById(ViewIds.badgeIcon);
      convertView.setTag(holder);
    }
    else {
      holder = (BadgeHolder2)convertView.getTag();
    }
    final Unit unit = (Unit)this.panel.data.items.get(position);
    int backgroundResource;
    // Even positions get the list row background and odd positions none; for example, rows 0 and 2
    // are shaded and rows 1 and 3 are plain.
    if (position % 2 == 1) {
      backgroundResource = 0;
    }
    else {
      backgroundResource = DrawableIds.listRowBackground;
    }
    holder.row.setBackgroundResource(backgroundResource);
    ImageLoader.showImage(unit.badgeUrl, ImageCategory.badget, holder.icon);
    holder.labels[0].setText(Integer.toString(unit.value));
    holder.labels[1].setText(unit.name);
    holder.labels[2].setText(unit.text2);
    holder.labels[3].setText(Long.toString(unit.time));
    holder.labels[4].setText(Integer.toString(unit.level));
    // Buttons are looked up and given new listeners on every bind, so a recycled row acts on its
    // current position.
    holder.useButton = (ImageButton)convertView.findViewById(ViewIds.badgeUseButton);
    holder.useButton.setOnClickListener(new BadgeUseListener(this, position));
    holder.sendButton = (ImageButton)convertView.findViewById(ViewIds.badgeSendButton);
    holder.sendButton.setOnClickListener(new BadgeInfoListener(this, position));
    holder.selectButton = (ImageButton)convertView.findViewById(ViewIds.badgeSelectButton);
    holder.selectButton.setOnClickListener(new BadgeSelectListener2(this, position));
    // With activeId -1, flagB 1 shows send (VISIBLE, 0) and hides select (GONE, 8), and any other
    // flagB does the reverse; any other activeId hides both buttons.
    if (this.panel.config.activeId == -1L) {
      if (unit.flagB == 1) {
        holder.selectButton.setVisibility(8);
        holder.sendButton.setVisibility(0);
      }
      else {
        holder.selectButton.setVisibility(0);
        holder.sendButton.setVisibility(8);
      }
    }
    else {
      holder.selectButton.setVisibility(8);
      holder.sendButton.setVisibility(8);
    }
    return convertView;
  }
}
