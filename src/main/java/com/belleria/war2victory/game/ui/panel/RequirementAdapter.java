/*
 * Lists each army type id of the 3006 message as a page item with its icon, name, count, an
 * optional badge and up to five requirement slots. buildRequirements collects a type's unmet
 * prerequisites in order: buildings, then techs, then cimelia. Only when none remain does it list
 * the four resource costs instead. getItemView fills the slots in that order and draws entries
 * flagged affordable in the unmet colour; a tap opens TroopDetailPanel for the row. getCount must
 * run before getItemView, since it is what loads armyIds.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.e.a.report.ArmyInfoBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteNode;
import com.belleria.war2victory.e.a.report.ArmyRouteBlock;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ChannelOptionOn;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class RequirementAdapter implements PageItemProvider {
  private final RequestMessage3006 armyData;
  /**
   * Set from armyData.typeList on each getCount call, and null until the first one.
   */
  private ArrayList armyIds;
  final Context context;
  final TrainingQueuePanel page;

  public RequirementAdapter(TrainingQueuePanel page) {
    this.context = page.getContext();
    this.page = page;
    this.armyData = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
  }

  private ArrayList buildRequirements(ArmyTypeInfo army) {
    ArrayList items = new ArrayList();
    List requirements = army.armySkills;

    for (int i = 0; i < requirements.size(); ++i) {
      ArmyInfoBlock building = (ArmyInfoBlock) requirements.get(i);
      // A building is listed while limit is below count, and its text shows count through
      // levelRequirementFormat; for example, limit 3 and count 5 add an entry showing 5.
      if (building.limit < building.count) {
        RequirementItem item = new RequirementItem(this);
        // Building icons are local drawables picked by building id from terrainIds, which is why
        // getItemView uses setImageResource for them instead of ImageLoader.
        item.iconRes = ResourceIds.terrainIds[building.id];
        item.iconType = ImageCategory.building;
        item.name = "";
        item.detail = building.name + String.format(this.context.getString(StringIds.levelRequirementFormat),
            new Object[]{building.count});
        item.affordable = true;
        items.add(item);
      }
    }

    requirements = army.armyOrder;

    for (int i = 0; i < requirements.size(); ++i) {
      ArmyRouteBlock tech = (ArmyRouteBlock) requirements.get(i);
      // Techs follow the same rule: listed while level is below maxLevel, showing maxLevel, with
      // the skill id as the image key.
      if (tech.level < tech.maxLevel) {
        RequirementItem item = new RequirementItem(this);
        item.itemId = "" + tech.skillId;
        item.iconType = ImageCategory.tech;
        item.name = "";
        item.detail = tech.name + String.format(this.context.getString(StringIds.levelRequirementFormat),
            new Object[]{tech.maxLevel});
        item.affordable = true;
        items.add(item);
      }
    }

    requirements = army.armyRoutes;

    for (int i = 0; i < requirements.size(); ++i) {
      ArmyRouteNode cimelia = (ArmyRouteNode) requirements.get(i);
      // Cimelia are listed while count is below capacity, with posX as the image key and capacity
      // as the text.
      if (cimelia.count < cimelia.capacity) {
        RequirementItem item = new RequirementItem(this);
        item.itemId = "" + cimelia.posX;
        item.iconType = ImageCategory.cimelia;
        item.name = cimelia.name;
        item.detail = "" + cimelia.capacity;
        item.affordable = true;
        items.add(item);
      }
    }

    // With every requirement met, the resource costs are listed instead
    if (items.size() <= 0) {
      // Costs and stocks are index-aligned: index i is resource i in resourceKeys, resourceNames and
      // stock slot i.
      List costs = new ArrayList();
      costs.add(Integer.valueOf(army.armyCost));
      costs.add(Integer.valueOf(army.armyGrade));
      costs.add(Integer.valueOf(army.armyUpkeep));
      costs.add(Integer.valueOf(army.armyDefense));
      List stocks = new ArrayList();
      stocks.add(Long.valueOf(ResourceManager.getInstance().getStock(0)));
      stocks.add(Long.valueOf(ResourceManager.getInstance().getStock(1)));
      stocks.add(Long.valueOf(ResourceManager.getInstance().getStock(2)));
      stocks.add(Long.valueOf(ResourceManager.getInstance().getStock(3)));

      for (int i = 0; i < costs.size(); ++i) {
        int cost = ((Integer) costs.get(i)).intValue();
        // Zero or negative costs are left out; for example, costs [100, 0, 50, 0] give two
        // entries, for resources 0 and 2.
        if (cost > 0) {
          RequirementItem item = new RequirementItem(this);
          item.itemId = ResourceIds.resourceKeys[i];
          item.iconType = ImageCategory.other;
          item.name = GameActivity.instance.getString(ResourceIds.resourceNames[i]);
          // Worked case: a cost of 100 against a stock of 80 sets affordable (80 < 100), so the
          // entry is drawn in the unmet colour. A stock of 150 leaves it false, and the entry is
          // drawn white.
          item.detail = Integer.toString(cost);
          // Set when the stock does not cover the cost; such entries are highlighted
          item.affordable = ((Long) stocks.get(i)).longValue() < (long) cost;
          items.add(item);
        }
      }
    }

    return items;
  }

  @Override
  public final int getCount() {
    // Reloads the ids on every call, so the count and the ids read by getItemView come from the
    // same list.
    this.armyIds = this.armyData.typeList;
    return this.armyIds.size();
  }

  @Override
  public View getItemView(int position, View view, ViewGroup parent) {
    // A fresh holder is built on every call but replaced by the tag's holder for a recycled view.
    ItemHolder holder = new ItemHolder(this);
    if (view == null) {
      view = View.inflate(this.context, LayoutIds2.armyRequirementItem, null);
      holder.icon = (ImageView) view.findViewById(ViewIds.armyIcon);
      holder.badge = (ImageView) view.findViewById(ViewIds.armyBadge);
      holder.label = (TextView) view.findViewById(ViewIds.armyName);
      holder.count = (TextView) view.findViewById(ViewIds.armyCount);
      view.setTag(holder);
      holder.items = new ArrayList();
      PanelHolder slot1 = new PanelHolder(this);
      slot1.icon = (ImageView) view.findViewById(ViewIds.requirementIcon1);
      slot1.title = (TextView) view.findViewById(ViewIds.requirementName1);
      slot1.subtitle = (TextView) view.findViewById(ViewIds.requirementValue1);
      // 4 is View.INVISIBLE: all five slots start hidden, and only those given a requirement are
      // shown below.
      slot1.setVisible(4);
      holder.items.add(slot1);
      PanelHolder slot2 = new PanelHolder(this);
      slot2.icon = (ImageView) view.findViewById(ViewIds.requirementIcon2);
      slot2.title = (TextView) view.findViewById(ViewIds.requirementName2);
      slot2.subtitle = (TextView) view.findViewById(ViewIds.requirementValue2);
      slot2.setVisible(4);
      holder.items.add(slot2);
      PanelHolder slot3 = new PanelHolder(this);
      slot3.icon = (ImageView) view.findViewById(ViewIds.requirementIcon3);
      slot3.title = (TextView) view.findViewById(ViewIds.requirementName3);
      slot3.subtitle = (TextView) view.findViewById(ViewIds.requirementValue3);
      slot3.setVisible(4);
      holder.items.add(slot3);
      PanelHolder slot4 = new PanelHolder(this);
      slot4.icon = (ImageView) view.findViewById(ViewIds.requirementIcon4);
      slot4.title = (TextView) view.findViewById(ViewIds.requirementName4);
      slot4.subtitle = (TextView) view.findViewById(ViewIds.requirementValue4);
      slot4.setVisible(4);
      holder.items.add(slot4);
      PanelHolder slot5 = new PanelHolder(this);
      slot5.icon = (ImageView) view.findViewById(ViewIds.requirementIcon5);
      slot5.title = (TextView) view.findViewById(ViewIds.requirementName5);
      slot5.subtitle = (TextView) view.findViewById(ViewIds.requirementValue5);
      slot5.setVisible(4);
      holder.items.add(slot5);
    } else {
      holder = (ItemHolder) view.getTag();
    }

    int armyId = ((Integer) this.armyIds.get(position)).intValue();
    ImageLoader.showImage(MapUtil.buildPath(armyId, GlobalConfig.clientBuild), ImageCategory.army,
        holder.icon);
    // The badge shows when this position's status is expanded; with a null status list the badge
    // keeps its previous visibility. Statuses are indexed by position, not by army id.
    ArrayList statuses = ArmyBonus.buildUpgradeStatuses(this.page.target);
    if (statuses != null) {
      if (((ChannelOptionOn) statuses.get(position)).expanded) {
        holder.badge.setVisibility(View.VISIBLE);
      } else {
        holder.badge.setVisibility(View.GONE);
      }
    }

    ArmyTypeInfo army = this.armyData.armyTypeById(armyId);
    holder.label.setText(army.armyName);
    holder.count.setText("x " + UiUtils.formatNumber((long) army.armyCount));
    ArrayList requirements = this.buildRequirements(army);

    // At most five requirements are drawn, one per slot, in the order buildRequirements produced;
    // any beyond five are not shown.
    for (int i = 0; i < requirements.size() && i < holder.items.size(); ++i) {
      PanelHolder slot = (PanelHolder) holder.items.get(i);
      // 0 is View.VISIBLE.
      slot.setVisible(0);
      RequirementItem item = (RequirementItem) requirements.get(i);
      if (item.iconType == ImageCategory.building) {
        slot.icon.setImageResource(item.iconRes);
      } else {
        ImageLoader.showImage(item.itemId, item.iconType, slot.icon);
      }

      slot.title.setText(item.name);
      slot.subtitle.setText(item.detail);
      // affordable true means the unmet colour. Every prerequisite entry is true, and a cost entry
      // is true only when stock falls short.
      if (item.affordable) {
        slot.title.setTextColor(this.context.getResources().getColor(ColorIds.requirementUnmet));
        slot.subtitle.setTextColor(this.context.getResources().getColor(ColorIds.requirementUnmet));
      } else {
        // -1 is white, the colour the row's layout gives both texts.
        slot.title.setTextColor(-1);
        slot.subtitle.setTextColor(-1);
      }
    }

    // A new listener per bind carries this row's position through to TroopDetailPanel.
    view.setOnClickListener(new RequirementClickListener(this, position));
    return view;
  }
}
