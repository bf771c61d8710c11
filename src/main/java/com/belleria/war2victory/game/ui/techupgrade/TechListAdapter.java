/*
 * Adapts the dialog's techGroup entries to rows inflated from techListItem. Each row shows an icon
 * loaded by tech id, a badge for a nonzero flag, the name, the formatted level, current against
 * max progress, and the description. Row views are reused through a TechItemHolder kept in the
 * tag, so every field is rewritten for each position.
 */
package com.belleria.war2victory.game.ui.techupgrade;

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
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.packet2.RankingEntry;

final class TechListAdapter extends BaseAdapter {

	private final String countFormat;
	final TechListDialog owner;

	public TechListAdapter(TechListDialog in) {
		owner = in;
		// The level format is read once here, while the progress text is formatted per row through
		// getString.
		countFormat = owner.getContext().getString(StringIds.levelFormat);
	}

	@Override
	public final int getCount() {
		// Count and items read techGroup.entries on every call, so changes to that list appear
		// after notifyDataSetChanged.
		return owner.techGroup.entries.size();
	}

	@Override
	public final Object getItem(int position) {
		return owner.techGroup.entries.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		TechItemHolder itemHolder;
		// New rows are inflated and their child views cached once. Recycled rows reuse the cached
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.getContext()).inflate(
					LayoutIds2.techListItem, null);
			itemHolder = new TechItemHolder(this);
			itemHolder.icon = (ImageView) convertView
					.findViewById(ViewIds.itemIcon);
			itemHolder.nameText = (TextView) convertView
					.findViewById(ViewIds.itemName);
			itemHolder.levelText = (TextView) convertView
					.findViewById(ViewIds.itemLevel);
			itemHolder.progressText = (TextView) convertView
					.findViewById(ViewIds.itemProgress);
			itemHolder.descText = (TextView) convertView
					.findViewById(ViewIds.itemDescription);
			itemHolder.badge = (ImageView) convertView
					.findViewById(ViewIds.techBadge);
			convertView.setTag(itemHolder);
		} else {
			itemHolder = (TechItemHolder) convertView.getTag();
		}

		RankingEntry tech = owner.techGroup.entries.get(position);
		// The default icon is set first, replacing any image a recycled row carries, before
		// ImageLoader is asked for this tech's own icon.
		itemHolder.icon.setImageResource(DrawableIds.techIconDefault);
		ImageLoader.showImageById(tech.id, ImageCategory.alliancetech,
				itemHolder.icon);
		// Visibility is set both ways because rows are reused. Flag 0 hides the badge and any
		// other value shows it.
		itemHolder.badge.setVisibility(tech.flag == 0 ? View.GONE
				: View.VISIBLE);

		itemHolder.nameText.setText(tech.name);
		// For example, level 3 fills the cached levelFormat with 3.
		itemHolder.levelText.setText(String.format(countFormat, tech.level));

		// progressFormat takes current and then max, for example 40 and 100.
		String formatString = owner.getContext().getString(
				StringIds.progressFormat, tech.current,
				tech.max);
		itemHolder.progressText.setText(formatString);
		itemHolder.descText.setText(tech.description);

		return convertView;
	}

}
