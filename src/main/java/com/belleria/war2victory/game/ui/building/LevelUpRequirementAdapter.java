/*
 * Supplies the requirement rows of BuildingLevelUpWindow. The constructor reads building data
 * (request 17007) into the owner and copies the five fixed costs into ResourceCodes' static
 * fields. It builds one SlotState row for each nonzero fixed cost, takes the lacking flag from the
 * owner's upgradeState, and raises owner.isError when a cost is lacking. getView lays out the base
 * resource, tech and cimelia requirements first, then the fixed-cost rows, and bindRow colors each
 * row by whether it is short.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.common.log.Logger;
import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.core.net.building.BuildingRequirement;
import com.belleria.war2victory.core.net.building.BuildingInfo;
import com.belleria.war2victory.core.net.building.CimeliaRequirement;
import com.belleria.war2victory.core.net.building.TechRequirement;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ResourceCodes;
import com.belleria.war2victory.game.ui.SlotState;
import com.belleria.war2victory.layout.view.GradientTextView;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

final class LevelUpRequirementAdapter extends BaseAdapter {
	final BuildingLevelUpWindow owner;

	/**
	 * Resolved once from resources in the constructor, so getView does not look them up for every
	 * row.
	 */
	private final int colorNormal, colorReady, colorLacking;

	private final ArrayList items;

	/**
	 * Sizes of the three requirement sections, copied from buildingData when the adapter is built.
	 * getCount and getView's index ranges depend on them.
	 */
	private int resCount, techCount, cimeliaCount;

	public LevelUpRequirementAdapter(BuildingLevelUpWindow owner) {
		this.owner = owner;
		colorNormal = owner.getContext().getResources()
				.getColor(ColorIds.requirement_normal);
		colorReady = owner.getContext().getResources()
				.getColor(ColorIds.requirement_ready);
		colorLacking = owner.getContext().getResources()
				.getColor(ColorIds.requirement_lacking);
		items = new ArrayList();
		/** 建筑数据对象（17007） */
		owner.buildingData = (BuildingInfo) NetworkManager
				.getInstance().createRequest(17007);
		// These ResourceCodes values are shared statics: they outlive this window and are
		// overwritten by the next adapter.
		ResourceCodes.codeA = owner.buildingData.techCost;// 科技
		ResourceCodes.codeB = owner.buildingData.timeCost;// 建造时间
		ResourceCodes.codeD = owner.buildingData.researchCost;// 研究度
		ResourceCodes.codeC = owner.buildingData.goldCost;/* 黄金 */
		ResourceCodes.codeE = owner.buildingData.loyaltyCost;/* 忠诚度 */
		resCount = owner.buildingData.baseResourceCount;// 基础资源 多个
		techCount = owner.buildingData.techCount;// 科技
		cimeliaCount = owner.buildingData.cimeliaCount;// 宝物
		items.clear();
		// Fixed-cost rows are added in the order loyalty, tech, gold, time, research, each only
		// when its cost is nonzero. colIndex holds the amount, rowIndex the icon resource,
		// selected the lacking flag and count the label text resource.
		if (ResourceCodes.codeE != 0) {
			// 忠诚度
			SlotState loyalty = new SlotState();
			loyalty.colIndex = owner.buildingData.loyaltyCost;
			loyalty.rowIndex = ResourceIds.landIds[0];
			loyalty.selected = owner.upgradeState.pinned;
			loyalty.count = StringIds.cost_loyalty;
			items.add(loyalty);
			// isError only ever goes from false to true here: once one row is lacking, later rows
			// cannot clear it.
			if (!owner.isError) {
				owner.isError = loyalty.selected == true ? true : false;
			}
		}
		if (ResourceCodes.codeA != 0) {
			// 科技
			SlotState tech = new SlotState();
			tech.colIndex = owner.buildingData.techCost;
			tech.rowIndex = ResourceIds.landIds[1];
			tech.selected = owner.upgradeState.techLacking;
			tech.count = StringIds.cost_tech;
			items.add(tech);
			if (!owner.isError) {
				owner.isError = tech.selected == true ? true : false;
			}
		}
		if (ResourceCodes.codeC != 0) {
			// 黄金
			SlotState gold = new SlotState();
			gold.colIndex = owner.buildingData.goldCost;
			gold.rowIndex = ResourceIds.landIds[4];
			gold.selected = owner.upgradeState.goldLacking;
			gold.count = StringIds.cost_gold;
			items.add(gold);
			if (!owner.isError) {
				owner.isError = gold.selected == true ? true : false;
			}
		}
		if (ResourceCodes.codeB != 0) {
			// 时间
			SlotState time = new SlotState();
			time.colIndex = owner.buildingData.timeCost;
			time.rowIndex = ResourceIds.landIds[3];
			time.selected = owner.upgradeState.timeLacking;
			time.count = StringIds.cost_time;
			items.add(time);
			if (!owner.isError) {
				owner.isError = time.selected == true ? true : false;
			}
		}
		if (ResourceCodes.codeD != 0) {
			// 研究度
			SlotState research = new SlotState();
			research.colIndex = owner.buildingData.researchCost;
			research.rowIndex = ResourceIds.landIds[2];
			research.selected = owner.upgradeState.researchLacking;
			research.count = StringIds.cost_research;
			items.add(research);
			if (!owner.isError) {
				owner.isError = research.selected == true ? true : false;
			}
		}
		Logger.debug("BuildingLevelUpWindow",
				"init isError == " + owner.isError);
	}

	@Override
	public final int getCount() {
		// Total rows are the three requirement sections plus the fixed-cost rows. For example, 2
		// base resources, 1 tech, 1 cimelia and 3 fixed costs give 7 rows.
		return resCount + techCount + cimeliaCount + items.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns the position itself, not the row data.
		return index;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	/**
	 * 设置一行数据到视图
	 * 
	 * @param holder
	 *            视图holder
	 * @param name
	 *            名称
	 * @param extra
	 *            附加数据
	 * @param isInsufficient
	 *            是否不足
	 */
	private void bindRow(RequirementViewHolder holder, String name,
			String extra, boolean isInsufficient) {
		holder.nameText.setText(name);
		holder.valueText.setText(extra);
		// A short row gets the insufficient status icon, gradient color index 1 and its name in
		// colorReady. A met row gets the sufficient icon, index 0, its value in colorNormal and
		// its name in colorLacking.
		if (isInsufficient) {
			holder.nameText.setTextColor(colorReady);
			holder.statusImage.setImageResource(DrawableIds.requirement_insufficient);
			holder.valueText.setColorIndex(1);
		} else {
			holder.valueText.setTextColor(colorNormal);
			holder.nameText.setTextColor(colorLacking);
			holder.statusImage.setImageResource(DrawableIds.requirement_sufficient);
			holder.valueText.setColorIndex(0);
		}
	}

	@Override
	public final View getView(int index, View view, ViewGroup group) {
		RequirementViewHolder holder;
		// Only a fresh row inflates the layout and looks up its four views; a recycled row reuses
		// the holder stored in its tag.
		if (view == null) {
			view = LayoutInflater.from(owner.getContext()).inflate(
					LayoutIds2.requirement_item, null);
			holder = new RequirementViewHolder(this);
			holder.valueText = (GradientTextView) view
					.findViewById(ViewIds.item_value);
			holder.iconImage = (ImageView) view
					.findViewById(ViewIds.item_icon);
			holder.nameText = (TextView) view
					.findViewById(ViewIds.item_name);
			holder.statusImage = (ImageView) view.findViewById(ViewIds.item_status);
			view.setTag(holder);
		} else {
			holder = (RequirementViewHolder) view.getTag();
		}

		// Index ranges follow getCount's order. With counts 2, 1, 1 and 3, positions 0 and 1 are
		// base resources, 2 is the tech at 2 - 2 = 0, and 3 is the cimelia at 3 - 2 - 1 = 0.
		// Positions 4 to 6 map to fixed-cost rows 0 to 2.
		if (index < resCount) {
			BuildingRequirement res = (BuildingRequirement) owner.buildingData.baseResources
					.get(index);
			holder.iconImage.setImageResource(ResourceIds.terrainIds[res.buildingId]);
			holder.iconImage.setBackgroundResource(DrawableIds.requirement_icon_bg);
			String name = ProtocolTables
					.getItemName(res.buildingId)
					+ "("
					+ owner.getContext().getString(StringIds.required_prefix)
					+ res.requiredLevel + ")";
			// Shortness here compares requiredLevel with the requirement's own currentLevel, not
			// with the ArmyBonus level the window used to set enabled.
			bindRow(holder, name, "", res.requiredLevel > res.currentLevel);
		} else if (index < resCount + techCount) {
			TechRequirement tech = (TechRequirement) owner.buildingData.techs
					.get(index - resCount);
			ImageLoader.showImageById(tech.techId, ImageCategory.tech,
					holder.iconImage);
			holder.iconImage.setBackgroundResource(DrawableIds.requirement_icon_bg);
			String name = tech.name
					+ "("
					+ owner.getContext().getString(StringIds.required_prefix)
					+ tech.requiredLevel + ")";
			bindRow(holder, name, "", tech.requiredLevel > tech.currentLevel);
		} else if (index < resCount + techCount + cimeliaCount) {
			CimeliaRequirement cimelia = (CimeliaRequirement) owner.buildingData.cimelias
					.get(index - resCount - techCount);
			ImageLoader.showImageById(cimelia.cimeliaId,
					ImageCategory.cimelia, holder.iconImage);
			holder.iconImage.setBackgroundResource(DrawableIds.requirement_icon_bg);
			// A cimelia row is short when requiredCount exceeds currentCount.
			bindRow(holder, cimelia.name, "", cimelia.requiredCount > cimelia.currentCount);
		} else {
			index = index - resCount - techCount - cimeliaCount;
			SlotState res = (SlotState) items.get(index);
			holder.iconImage.setImageBitmap(ImageLoader
					.loadResource(res.rowIndex));
			// Clears the icon background that resource, tech and cimelia rows set, because holders
			// are recycled across row types.
			holder.iconImage.setBackgroundResource(0);
			Logger.debug("BuildingLevelUpWindow",
					"resVO.isLess == " + res.selected);
			bindRow(holder, "", UiUtils.formatNumber(res.colIndex),
					res.selected);
			// bindRow set the name to an empty string, so the label resource must be applied after
			// it.
			holder.nameText.setText(res.count);
		}
		return view;
	}
}
