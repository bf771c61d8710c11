/*
 * Supplies officer rows to a paged view through PageItemProvider. Each row is inflated from
 * item_officer once, with its widgets cached in an OfficerViewHolder tag. Each bind then fills in
 * the portrait, name, level, rank-based icon and point total. A tap on a row goes to
 * OfficerClickListener, which uses host to reach the pick dialog.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.framework.view.PageItemProvider;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;

import java.util.List;

/**
 * 
 * 武将列表的适配器
 */
public final class OfficerListAdapter implements PageItemProvider {

	/**
	 * Package-visible so that OfficerClickListener can reach the popup that owns this list.
	 */
	PopupView host;
	private Context context;
	/**
	 * Raw list; getItemView casts every element to OfficerInfo, so an element of any other type
	 * fails when its row is bound.
	 */
	private List items;

	public OfficerListAdapter(Context context, List items, PopupView host) {
		this.context = context;
		this.items = items;
		this.host = host;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/**
	 * Binds one officer row. rank is 1-based, so rank 1 uses airIds[0].
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		OfficerViewHolder holder;
		// A null convertView means there is no row to reuse, so one is inflated and its holder
		// stored as the tag. Otherwise the tag must be an OfficerViewHolder from an earlier call.
		if (convertView == null) {
			convertView = View.inflate(context, LayoutIds.item_officer,
					null);
			holder = new OfficerViewHolder(this);
			holder.iconView = (ImageView) convertView
					.findViewById(ViewIds.item_image);
			holder.nameView = (TextView) convertView
					.findViewById(ViewIds.officer_name_text);
			holder.levelView = (TextView) convertView
					.findViewById(ViewIds.officer_level_text);
			holder.countryView = (ImageView) convertView
					.findViewById(ViewIds.country_image);
			holder.valueView = (TextView) convertView
					.findViewById(ViewIds.unit_value_text);
			convertView.setTag(holder);
		} else {
			holder = (OfficerViewHolder) convertView.getTag();
		}

		// 当前武将数据
		OfficerInfo officer = (OfficerInfo) items.get(position);

		// 武将头像
		ImageLoader.showImage(officer.portraitId, ImageCategory.officer,
				holder.iconView);

		// 武将名字
		holder.nameView.setText(officer.name);

		// 武将等级
		String level = context.getText(StringIds.officer_level_format).toString();
		// The level is boxed and passed as the only format argument, e.g. level 12 fills the
		// placeholder with 12.
		level = String.format(level, Integer.valueOf(officer.level));
		holder.levelView.setText(level);

		// 武将国籍
		holder.countryView
				.setImageResource(ResourceIds.airIds[officer.rank - 1]);

		// 两项点数之和
		holder.valueView.setText(officer.basePoints + officer.bonusPoints + "");

		// Each bind attaches a new listener that holds this row's officer, so a reused view does
		// not keep the previous officer. The value label above adds basePoints and bonusPoints as
		// ints before appending the empty string, e.g. 120 and 30 show "150".
		convertView.setOnClickListener(new OfficerClickListener(this, officer));
		return convertView;
	}
}
