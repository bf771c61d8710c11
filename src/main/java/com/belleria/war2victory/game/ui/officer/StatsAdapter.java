/*
 * Fills a fixed list of five stat rows from the 14021 response, which it reads again for every
 * row. Each position picks an icon, a label and a value/limit field pair, formats both numbers,
 * and alternates the row background. Views are reused through a StatsViewHolder kept in the tag.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.util.UiUtils;

final class StatsAdapter extends BaseAdapter {
	final OfficerPanel2 owner;
	private final Context context;

	public StatsAdapter(OfficerPanel2 owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	/**
	 * The count is fixed at five because the switch in getView defines exactly positions 0 to 4.
	 */
	@Override
	public final int getCount() {
		return 5;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			final ViewGroup parent) {
		StatsViewHolder holder;
		final Context context = this.context;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(LayoutIds2.appointment_stat_item, null);
			holder = new StatsViewHolder(this);
			holder.icon = ((ImageView) convertView.findViewById(ViewIds.stat_icon));
			holder.label = ((TextView) convertView.findViewById(ViewIds.stat_label));
			holder.value = ((TextView) convertView.findViewById(ViewIds.stat_value));
			holder.unit = ((TextView) convertView.findViewById(ViewIds.stat_unit));
			holder.limit = ((TextView) convertView.findViewById(ViewIds.stat_limit));
			convertView.setTag(holder);
		} else {
			holder = (StatsViewHolder) convertView.getTag();
		}
		// A fresh StatRow is built on every call. The holder only keeps widgets, never row data.
		final StatRow item = new StatRow(this);
		OfficerListResponse resp = (OfficerListResponse) NetworkManager.getInstance()
				.createRequest(14021);
		// each row shows a current value and its limit
		switch (position) {
		// Values and limits come in consecutive field pairs. Position 0 takes stampA/stampB and
		// position 4 takes stampI/stampJ.
		case 0:
			item.iconRes = DrawableIds.stat_icon_first;
			item.labelRes = StringIds.stat_label_first;
			item.value = resp.stampA;
			item.unitRes = StringIds.stat_unit_text;
			item.limit = resp.stampB;
			break;
		case 1:
			item.iconRes = DrawableIds.stat_icon_second;
			item.labelRes = StringIds.stat_label_second;
			item.value = resp.stampC;
			item.unitRes = StringIds.stat_unit_text;
			item.limit = resp.stampD;
			break;
		case 2:
			item.iconRes = DrawableIds.stat_icon_third;
			item.labelRes = StringIds.stat_label_third;
			item.value = resp.stampE;
			item.unitRes = StringIds.stat_unit_text;
			item.limit = resp.stampF;
			break;
		case 3:
			item.iconRes = DrawableIds.stat_icon_fourth;
			item.labelRes = StringIds.stat_label_fourth;
			item.value = resp.stampG;
			item.unitRes = StringIds.stat_unit_text;
			item.limit = resp.stampH;
			break;
		case 4:
			item.iconRes = DrawableIds.stat_icon_fifth;
			item.labelRes = StringIds.stat_label_fifth;
			item.value = resp.stampI;
			item.unitRes = StringIds.stat_unit_text;
			item.limit = resp.stampJ;
			break;
		}
		holder.icon.setImageResource(item.iconRes);
		holder.label.setText(item.labelRes);
		holder.value.setText(UiUtils.formatNumber(item.value));
		holder.unit.setText(item.unitRes);
		holder.limit.setText(UiUtils.formatNumber(item.limit));
		// Even positions get the row background and odd ones get none. For example, position 3
		// gives 3 % 2 == 1, so 0 clears any background left on a recycled view.
		convertView.setBackgroundResource(position % 2 == 1 ? 0
				: DrawableIds.row_background);
		return convertView;
	}

}
