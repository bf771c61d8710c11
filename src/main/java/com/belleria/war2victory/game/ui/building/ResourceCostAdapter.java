/*
 * Supplies the cost rows of ItemDetailWindow. loadItems turns each positive item cost in the
 * owner's buildingData into a SlotState row, and getView draws a row's amount, name and icon from
 * it. loadItems therefore has to run before the list asks for rows.
 */
package com.belleria.war2victory.game.ui.building;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.SlotState;

import java.util.ArrayList;

final class ResourceCostAdapter extends BaseAdapter {
	/** 列表 */
	private final ArrayList items = new ArrayList();
	final ItemDetailWindow owner;

	public ResourceCostAdapter(ItemDetailWindow owner) {
		this.owner = owner;
	}

	/**
	 * Clears first, so repeated calls rebuild the list rather than append to it. Rows come in the
	 * order loyalty, tech, gold, time, research, and a cost of zero or less adds no row. For
	 * example, with only gold 1500 and time 60 set, the list has two rows: gold, then time.
	 */
	public final void loadItems() {
		items.clear();
		// For the five costs, icons use landIds 0, 1, 4, 3, 2 and names use resourceNames 5, 0, 1,
		// 2, 3. Keep each pair of indexes together when adding or reordering a cost.
		if (owner.buildingData.itemLoyaltyCost > 0) {
			// SlotState fields are reused here: colIndex holds the amount, rowIndex the icon
			// resource from landIds, and count the name text resource from resourceNames.
			SlotState res = new SlotState();
			res.colIndex = owner.buildingData.itemLoyaltyCost;
			res.rowIndex = ResourceIds.landIds[0];
			res.count = ResourceIds.resourceNames[5];
			items.add(res);
		}
		if (owner.buildingData.itemTechCost > 0) {
			SlotState res = new SlotState();
			res.colIndex = owner.buildingData.itemTechCost;
			res.rowIndex = ResourceIds.landIds[1];
			res.count = ResourceIds.resourceNames[0];
			items.add(res);
		}
		if (owner.buildingData.itemGoldCost > 0) {
			SlotState res = new SlotState();
			res.colIndex = owner.buildingData.itemGoldCost;
			res.rowIndex = ResourceIds.landIds[4];
			res.count = ResourceIds.resourceNames[1];
			items.add(res);
		}
		if (owner.buildingData.itemTimeCost > 0) {
			SlotState res = new SlotState();
			res.colIndex = owner.buildingData.itemTimeCost;
			res.rowIndex = ResourceIds.landIds[3];
			res.count = ResourceIds.resourceNames[2];
			items.add(res);
		}
		if (owner.buildingData.itemResearchCost > 0) {
			SlotState res = new SlotState();
			res.colIndex = owner.buildingData.itemResearchCost;
			res.rowIndex = ResourceIds.landIds[2];
			res.count = ResourceIds.resourceNames[3];
			items.add(res);
		}
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int index) {
		// Returns the position itself, not the SlotState.
		return index;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}

	@Override
	public final View getView(int index, View view, ViewGroup group) {
		ResourceCostViewHolder holder;
		// Only a new row is inflated and gets a holder with its three views cached. A recycled row
		// reuses the holder stored in its tag.
		if (view == null) {
			view = LayoutInflater.from(owner.context).inflate(
					LayoutIds2.resource_cost_item, null);
			holder = new ResourceCostViewHolder(this);
			holder.countText = (TextView) view.findViewById(ViewIds.item_value);
			holder.iconImage = (ImageView) view.findViewById(ViewIds.item_icon);
			holder.nameText = (TextView) view.findViewById(ViewIds.item_name);
			view.setTag(holder);
		} else {
			holder = (ResourceCostViewHolder) view.getTag();
		}
		SlotState res = (SlotState) items.get(index);

		// The amount is shown as a plain decimal string, so 1500 becomes "1500", without the
		// number formatting the level-up list uses.
		String count = res.colIndex + "";
		holder.countText.setText(count);
		holder.nameText.setText(res.count);
		holder.iconImage.setImageResource(res.rowIndex);
		return view;
	}
}
