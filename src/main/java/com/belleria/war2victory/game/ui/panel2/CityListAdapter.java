/*
 * Renders the city rows of a SelectionDialog from the owner's data records, keyed by position.
 * Each row binds its check box to the owner's checked map through a CheckChangeListener and loads
 * owner and alliance icons by name. It fills the text fields from the record and wires the extra
 * icon to a CityClickListener that sends just that city. The two format strings are read once at
 * construction and reused for every row.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.e.a.battle.CityRecord;

/**
 * Rows come from the owner's data. The count is taken from data.recordCount, not records.size, so the two
 * must agree.
 */
final class CityListAdapter extends BaseAdapter {

	final SelectionDialog owner;

	String levelFormat;
	String rangeFormat;

	public CityListAdapter(SelectionDialog owner) {
		this.owner = owner;

		this.levelFormat = owner.context.getString(StringIds.city_level_format);
		this.rangeFormat = owner.context.getString(StringIds.city_troops_format);
	}

	@Override
	public final int getCount() {
		return this.owner.data.recordCount;
	}

	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are the record ids, so the list reports city ids rather than positions.
		return ((CityRecord)owner.data.records.get(position)).id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(owner.context, LayoutIds2.city_list_item, null);
			holder = new CityViewHolder(this);
			holder.checkBox = (CheckBox)convertView.findViewById(ViewIds.city_check);
			holder.ownerIcon = (ImageView)convertView.findViewById(ViewIds.owner_icon);
			holder.allianceIcon = (ImageView)convertView.findViewById(ViewIds.alliance_icon);
			holder.nameView = (TextView)convertView.findViewById(ViewIds.city_name_text);
			holder.coordsView = (TextView)convertView.findViewById(ViewIds.coords_text);
			holder.statusView = (TextView)convertView.findViewById(ViewIds.status_text);
			holder.rangeView = (TextView)convertView.findViewById(ViewIds.range_text);
			holder.levelView = (TextView)convertView.findViewById(ViewIds.level_text);
			holder.troopsView = (TextView)convertView.findViewById(ViewIds.troops_text);
			holder.extraIcon = (ImageView)convertView.findViewById(ViewIds.extra_icon);
			convertView.setTag(holder);
		} else {
			holder = (CityViewHolder)convertView.getTag();
		}

		CityRecord record = (CityRecord)owner.data.records.get(position);
		// The listener is removed before setChecked because a recycled row still carries the
		// previous position's listener; otherwise restoring the state would write into checked
		// under the old position.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.checkBox.setChecked(owner.checked.get(position));
		holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position)); // 选中或取消选中

		ImageLoader.showImage(record.ownerName, ImageCategory.cityicon, holder.ownerIcon);
		ImageLoader.showImage(record.allianceName, ImageCategory.cityicon, holder.allianceIcon);

		holder.nameView.setText(record.name);
		// Coordinates render as [x,y]; for example posX 12 and posY 40 give [12,40].
		holder.coordsView.setText("[" + record.posX + "," + record.posY + "]");
		holder.statusView.setText(record.description);
		holder.rangeView.setText("[" + record.status + "," + record.power + "]");
		holder.levelView.setText(String.format(this.levelFormat, Integer.valueOf(record.level)));
		// The troops format takes two integers, troops then defense, while the level format takes
		// one.
		holder.troopsView.setText(String.format(this.rangeFormat, Integer.valueOf(record.troops), Integer.valueOf(record.defense)));
		holder.extraIcon.setOnClickListener(new CityClickListener(this, record));

		// Even positions get the row background and odd ones none, so row 0 is shaded and row 1 is
		// plain.
		convertView.setBackgroundResource(position % 2 == 1 ? 0 : DrawableIds.row_background);
		return convertView;
	}
}
