/*
 * Feeds a detail list for one army type from the 3006 message, chosen by the owner panel's slot.
 * rebuild must run before the list is drawn. It loads the type, its three list sizes and the
 * status flags from ArmyBonus, and adds a cost row for each non-zero cost. Positions form
 * consecutive bands: armySkills, then armyOrder, then armyRoutes, then the cost rows. getCount,
 * getItem and getView all split positions at the same band bounds. setAmount sets the multiplier
 * applied to cost rows and triggers a redraw.
 */
package com.belleria.war2victory.game.ui.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.state.ChannelOptionOn;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.e.a.report.ArmyRouteNode;
import com.belleria.war2victory.e.a.report.ArmyRouteBlock;
import com.belleria.war2victory.e.a.report.ArmyInfoBlock;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

public final class ResourceListAdapter extends BaseAdapter {

	public ResourceListAdapter(TroopDetailPanel a_dialog) {
		this.owner = a_dialog;
		this.context = a_dialog.getContext();
	}

	private final TroopDetailPanel owner;
	private final Context context;
	private ArrayList extraRows;
	private ArmyTypeInfo selected;
	private ArrayList rewards;
	/**
	 * Sizes of the first three bands, copied from the selected type in rebuild; each band's bound
	 * is the sum of the sizes before it.
	 */
	private int firstCount;
	private int secondCount;
	private int thirdCount;
	/**
	 * Multiplier for cost rows, set by setAmount; it is 0 until then, so every cost row shows 0.
	 */
	private long amount;
	/**
	 * When true, the next getCount reports 0 and resets this to false.
	 */
	private boolean skipNextCount;

	public final void rebuild() {
		RequestMessage3006 request = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
		// typeList maps the owner's slot to an army type id, which armyTypeById turns into the
		// info record.
		this.selected = request.armyTypeById(((Integer) request.typeList.get(this.owner.slot)).intValue());
		this.firstCount = this.selected.armyBlockCount;
		this.secondCount = this.selected.armyPlan;
		this.thirdCount = this.selected.armyRouteCount;
		this.extraRows = new ArrayList();
		// rewards is indexed by the same slot; its ChannelOptionOn entry holds the per-row flags
		// that getView reads.
		this.rewards = ArmyBonus.buildUpgradeStatuses(this.owner.target);
		// Cost rows are added only for non-zero values, always in the order cost, grade, upkeep,
		// defense, speed. A type with only grade and speed set therefore gets two rows. The first
		// four take their name and key from indexes 0 to 3 of the ResourceIds tables, each with
		// its matching lackStock flag.
		if (this.selected.armyCost != 0) {
			ListEntry cost0 = new ListEntry(this);
			cost0.label = this.context.getString(ResourceIds.resourceNames[0]);
			cost0.value = this.selected.armyCost;
			cost0.key = ResourceIds.resourceKeys[0];
			cost0.enabled = ((ChannelOptionOn) this.rewards.get(this.owner.slot)).lackStockA;
			this.extraRows.add(cost0);
		}
		if (this.selected.armyGrade != 0) {
			ListEntry cost1 = new ListEntry(this);
			cost1.label = this.context.getString(ResourceIds.resourceNames[1]);
			cost1.value = this.selected.armyGrade;
			cost1.key = ResourceIds.resourceKeys[1];
			cost1.enabled = ((ChannelOptionOn) this.rewards.get(this.owner.slot)).lackStockB;
			this.extraRows.add(cost1);
		}
		if (this.selected.armyUpkeep != 0) {
			ListEntry cost2 = new ListEntry(this);
			cost2.label = this.context.getString(ResourceIds.resourceNames[2]);
			cost2.value = this.selected.armyUpkeep;
			cost2.key = ResourceIds.resourceKeys[2];
			cost2.enabled = ((ChannelOptionOn) this.rewards.get(this.owner.slot)).lackStockC;
			this.extraRows.add(cost2);
		}
		if (this.selected.armyDefense != 0) {
			ListEntry cost3 = new ListEntry(this);
			cost3.label = this.context.getString(ResourceIds.resourceNames[3]);
			cost3.value = this.selected.armyDefense;
			cost3.key = ResourceIds.resourceKeys[3];
			cost3.enabled = ((ChannelOptionOn) this.rewards.get(this.owner.slot)).lackStockD;
			this.extraRows.add(cost3);
		}
		// The speed row uses its own string and key index 6, and its flag comes from lackBalance.
		if (this.selected.armySpeed != 0) {
			ListEntry cost4 = new ListEntry(this);
			cost4.label = this.context.getString(StringIds.lR);
			cost4.value = this.selected.armySpeed;
			cost4.key = ResourceIds.resourceKeys[6];
			cost4.enabled = ((ChannelOptionOn) this.rewards.get(this.owner.slot)).lackBalance;
			this.extraRows.add(cost4);
		}
	}

	public final void setAmount(long a_amount) {
		this.amount = a_amount;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		// Example: band sizes 2, 1 and 3 plus 4 cost rows give 10 rows.
		int result;
		if (this.skipNextCount) {
			this.skipNextCount = false;
			result = 0;
		} else {
			result = this.firstCount + this.secondCount + this.thirdCount + this.extraRows.size();
		}
		return result;
	}

	@Override
	public final Object getItem(int a_pos) {
		// Positions are shifted back by the sizes of earlier bands; with sizes 2 and 1, position 2
		// is armyOrder[0] and position 3 is armyRoutes[0].
		return a_pos < this.firstCount ? this.selected.armySkills.get(a_pos)
				: (a_pos < this.firstCount + this.secondCount
						? this.selected.armyOrder.get(a_pos - this.firstCount)
						: this.selected.armyRoutes.get(a_pos - this.firstCount - this.secondCount));
	}

	@Override
	public final long getItemId(int a_pos) {
		return a_pos;
	}

	// Rows are units, then skills, then bonuses, then the resource cost rows.
	@Override
	public final View getView(int a_pos, View a_data, ViewGroup a_arg) {
		EntryViewHolder holder;
		View result;
		// Views are inflated and looked up only for new rows; a recycled row reuses the holder
		// kept in its tag.
		if (a_data == null) {
			result = LayoutInflater.from(this.context).inflate(LayoutIds2.bB, null);
			holder = new EntryViewHolder(this);
			holder.title = (TextView) result.findViewById(ViewIds.nF);
			holder.subtitle = (TextView) result.findViewById(ViewIds.nE);
			holder.icon = (ImageView) result.findViewById(ViewIds.nD);
			holder.badge = (ImageView) result.findViewById(ViewIds.nC);
			result.setTag(holder);
		} else {
			result = a_data;
			holder = (EntryViewHolder) a_data.getTag();
		}
		String bullet;
		String title;
		// The subtitle keeps color j when the row's flag is true and badge bw is shown; when the
		// flag is false, its color falls back to color n.
		int icon = DrawableIds.bq;
		int subtitleColor = this.context.getResources().getColor(ColorIds.n);
		int titleColor = this.context.getResources().getColor(ColorIds.j);
		// First band: after the color choice, subtitleColor is reused to hold a drawable id taken
		// from terrainIds by the unit's id.
		if (a_pos < this.firstCount) {
			if (((Boolean) ((ChannelOptionOn) this.rewards.get(this.owner.slot)).buildingFlags.get(a_pos)).booleanValue()) {
				icon = DrawableIds.bw;
			} else {
				titleColor = subtitleColor;
			}
			ArrayList units = this.selected.armySkills;
			subtitleColor = ResourceIds.terrainIds[((ArmyInfoBlock) units.get(a_pos)).id];
			bullet = ProtocolTables.getItemName(((ArmyInfoBlock) units.get(a_pos)).id);
			// The ps string followed by the unit count, such as the prefix then 12.
			title = this.context.getString(StringIds.ps) + ((ArmyInfoBlock) units.get(a_pos)).count;
			holder.badge.setImageResource(icon);
			holder.icon.setImageResource(subtitleColor);
		} else if (a_pos < this.firstCount + this.secondCount) {
			if (((Boolean) ((ChannelOptionOn) this.rewards.get(this.owner.slot)).techFlags
					.get(a_pos - this.firstCount)).booleanValue()) {
				icon = DrawableIds.bw;
			} else {
				titleColor = subtitleColor;
			}
			ArrayList skills = this.selected.armyOrder;
			bullet = ((ArmyRouteBlock) skills.get(a_pos - this.firstCount)).name;
			title = this.context.getString(StringIds.ps) + ((ArmyRouteBlock) skills.get(a_pos - this.firstCount)).maxLevel;
			holder.badge.setImageResource(icon);
			ImageLoader.showImageById(((ArmyRouteBlock) skills.get(a_pos - this.firstCount)).skillId, ImageCategory.tech, holder.icon);
		} else if (a_pos < this.firstCount + this.secondCount + this.thirdCount) {
			if (((Boolean) ((ChannelOptionOn) this.rewards.get(this.owner.slot)).troopFlags
					.get(a_pos - this.firstCount - this.secondCount)).booleanValue()) {
				icon = DrawableIds.bw;
			} else {
				titleColor = subtitleColor;
			}
			ArrayList bonuses = this.selected.armyRoutes;
			ArmyRouteNode entry = (ArmyRouteNode) bonuses.get(a_pos - this.firstCount - this.secondCount);
			bullet = ((ArmyRouteNode) entry).name;
			title = "" + ((ArmyRouteNode) bonuses.get(a_pos - this.firstCount - this.secondCount)).capacity;
			holder.badge.setImageResource(icon);
			ImageLoader.showImageById(entry.posX, ImageCategory.cimelia, holder.icon);
		} else {
			// Cost band: the index into extraRows. The shown value is the per-unit value times
			// amount, so 120 × 5 shows the formatted 600.
			int amount = a_pos - this.firstCount - this.secondCount - this.thirdCount;
			ListEntry rawCount = (ListEntry) this.extraRows.get(amount);
			bullet = rawCount.label;
			title = UiUtils.formatNumber(rawCount.value * this.amount);
			if (((ListEntry) this.extraRows.get(amount)).enabled) {
				icon = DrawableIds.bw;
			} else {
				titleColor = subtitleColor;
			}
			ImageLoader.showImage(rawCount.key, ImageCategory.other, holder.icon);
			holder.badge.setImageResource(icon);
		}
		// bullet fills the title view and title fills the subtitle view; only the subtitle's color
		// changes from row to row.
		holder.title.setText(bullet);
		holder.subtitle.setText(title);
		holder.subtitle.setTextColor(titleColor);
		return result;
	}
}
