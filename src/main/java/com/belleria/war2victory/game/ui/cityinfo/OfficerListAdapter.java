/*
 * Supplies rows for the officer list pager from the owning OfficerListTab's entryList. Each row
 * view is inflated once, with an OfficerRowHolder stored as its tag. Recycled rows are rebound
 * from the officer at the given position: portrait, name, level, rank color and background, class
 * text and icon, and three summed stats.
 */
package com.belleria.war2victory.game.ui.cityinfo;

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
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.common2.ResourceIds;

public final class OfficerListAdapter implements PageItemProvider {

  final OfficerListTab owner;

  int[] rowIds;
  private final Context context;

  public OfficerListAdapter(OfficerListTab owner, Context context) {
    this.owner = owner;
    this.rowIds = new int[] {ViewIds.officerSlot1, ViewIds.officerSlot2, ViewIds.officerSlot3,
        ViewIds.officerSlot4, ViewIds.officerSlot5, ViewIds.officerSlot6, ViewIds.officerSlot7, };
    this.context = context;
  }

  @Override
  public final int getCount() {
    // The count is read live from the owner's entry list, so it tracks whatever that list holds
    // when the pager asks.
    return this.owner.entryList.entries.size();
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent) {
    OfficerRowHolder holder;
    if (null == convertView) {
      convertView = LayoutInflater.from(this.context).inflate(LayoutIds2.officerListItem, null);
      holder = new OfficerRowHolder(this);
      holder.rowView = convertView.findViewById(ViewIds.officerRow);
      holder.nameText = (TextView) convertView.findViewById(ViewIds.officerName);
      holder.portrait = (ImageView) convertView.findViewById(ViewIds.officerPortrait);
      holder.classIcon = (ImageView) convertView.findViewById(ViewIds.officerClassIcon);
      holder.classText = (TextView) convertView.findViewById(ViewIds.officerClassText);
      holder.levelText = (TextView) convertView.findViewById(ViewIds.officerLevel);

      holder.valueA = (TextView) convertView.findViewById(ViewIds.officerAttackText);
      holder.valueB = (TextView) convertView.findViewById(ViewIds.officerDefenseText);
      holder.valueC = (TextView) convertView.findViewById(ViewIds.officerStatText);
      holder.badge = convertView.findViewById(ViewIds.officerBadge);
      // The badge is hidden only when a row is first inflated; nothing below changes it on
      // rebinding.
      holder.badge.setVisibility(View.INVISIBLE);
      convertView.setTag(holder);
    } else {
      holder = (OfficerRowHolder) convertView.getTag();
    }

    // Entries are cast to OfficerInfo, so the list must hold only that type.
    OfficerInfo officer = (OfficerInfo) this.owner.entryList.entries.get(position);
    ImageLoader.showImage(officer.portraitId,
        ImageCategory.officer, holder.portrait);

    holder.nameText.setText(officer.name);
    holder.levelText.setText(this.context.getString(StringIds.levelPrefix) + officer.level);

    // Rank 2 gets the elite color and background. Every other rank resets both, so a recycled row
    // from an elite officer does not keep its look.
    switch (officer.rank) {
      case 2:
        holder.classText.setTextColor(this.context.getResources().getColor(ColorIds.eliteText));
        holder.rowView.setBackgroundResource(DrawableIds.eliteRowBackground);
        break;
      default:
        holder.rowView.setBackgroundResource(DrawableIds.rowBackground);
        holder.classText.setTextColor(this.context.getResources().getColor(ColorIds.normalText));
        break;
    }
    // rank indexes shipIds directly, while classIndex is shifted down by one, so classIndex must
    // start at 1: a classIndex of 1 picks airIds[0].
    holder.classText.setText(ResourceIds.shipIds[officer.rank]);
    holder.classIcon.setImageResource(ResourceIds.airIds[officer.classIndex - 1]);
    // Each stat shows base plus bonus as plain text, so attackBase 120 and attackBonus 30 show
    // 150.
    holder.valueA.setText((officer.attackBase + officer.attackBonus)
        + "");
    holder.valueB.setText((officer.defenseBase + officer.defenseBonus)
        + "");
    holder.valueC.setText((officer.baseValue + officer.bonus)
        + "");
    return convertView;
  }
}
