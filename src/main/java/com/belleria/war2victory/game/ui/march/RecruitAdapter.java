/*
 * Adapter for the recruit panel's list, with one row per entry of recruitData.armies. Building the
 * adapter, and each call to notifyDataSetChanged, copies every entry's buildingLevel into
 * panel.costs under its buildingType. collectEntries later pairs those levels with the chosen
 * counts. Each row gets a name from ProtocolTables, an icon, a count label and a slider whose
 * CountChangeListener writes into panel.counts.
 */
package com.belleria.war2victory.game.ui.march;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.protocol.city.BuildingInfo;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;

import java.util.List;

public final class RecruitAdapter extends BaseAdapter {
	final RecruitPanel panel;

	/**
	 * Fills panel.costs from recruitData.armies, keyed by buildingType. The size check skips
	 * the do-while for an empty list.
	 */
	public RecruitAdapter(final RecruitPanel panel) {
		super();
		this.panel = panel;
		int k;
		int x = 0;
		if (0 < (k = panel.recruitData.armies.size())) {
			do {
				final BuildingInfo buildingItem = (BuildingInfo) panel.recruitData.armies
						.get(x);
				panel.costs.put(Integer.valueOf(buildingItem.buildingType),
						Integer.valueOf(buildingItem.buildingLevel));
			} while (++x < k);
		}
	}

	@Override
	public final int getCount() {
		final List buildings = this.panel.recruitData.armies;
		if (buildings == null) {
			return 0;
		}
		return buildings.size();
	}

	@Override
	public final Object getItem(int i) {
		return Integer.valueOf(i);
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(final int position, final View v, final ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so each row gets a new
		// slider that starts at 0.
		final View root = View.inflate(this.panel.context19, LayoutIds2.recruit_item, null);
		final BuildingInfo recruitment = (BuildingInfo) this.panel.recruitData.armies
				.get(position);
		final TextView textView = (TextView) root
				.findViewById(ViewIds.recruit_name);
		final ImageView imageView = (ImageView) root
				.findViewById(ViewIds.recruit_icon);
		final TextView valueView = (TextView) root
				.findViewById(ViewIds.recruit_count);
		// The label starts from the same count format with 0, which matches the slider's minimum.
		valueView.setText(String.format(this.panel.context
				.getString(StringIds.recruit_count_format), Integer.valueOf(0)));
		final ViewGroup countHolder = (ViewGroup) root
				.findViewById(ViewIds.recruit_seek_bar_holder);
		// The slider runs from 0 to the entry's buildingId, so no count above buildingId can be
		// recorded for that type.
		final GameSeekBar seekBar = new GameSeekBar(this.panel.context,
				new CountChangeListener(this, valueView, recruitment), 0,
				recruitment.buildingId);
		seekBar.setRange(0, recruitment.buildingId);
		countHolder.addView(seekBar);
		textView.setText(ProtocolTables.getEntryDescription(
				GlobalConfig.clientBuild, recruitment.buildingType));
		final String path = MapUtil.buildPath(recruitment.buildingType,
				GlobalConfig.clientBuild);
		ImageLoader.showImage(path, ImageCategory.army,
				imageView);
		// Alternates row backgrounds: positions 0, 2, 4 and so on get list_row_background, and odd
		// positions get resource 0.
		root.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.list_row_background);
		return root;
	}

	@Override
	public final void notifyDataSetChanged() {
		int k;
		int x = 0;
		// Refreshes costs before the base notification, so the rows and collectEntries see levels
		// for the current armies list. Types no longer in the list stay in the map.
		if (0 < (k = this.panel.recruitData.armies.size())) {
			do {
				final BuildingInfo item = (BuildingInfo) this.panel.recruitData.armies
						.get(x);
				this.panel.costs.put(Integer.valueOf(item.buildingType),
						Integer.valueOf(item.buildingLevel));
			} while (++x < k);
		}
		super.notifyDataSetChanged();
	}
}
