/*
 * Feeds a list view with every intelligence record from owner.dispatcher. The list is stored in
 * owner.items, where IntelClickListener also reads it. Each row is inflated once, then recycled
 * through an IntelHolder in its tag. It is bound from its AlertRecord (icon, title, flag, source,
 * coordinates, status, colors and remaining time) and given a click listener for its position. An
 * empty list yields no rows at all.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

/**
 * 情报列表适配器。
 */
final class IntelAdapter extends BaseAdapter {
	final IntelTabPage owner;
	private int count;

	public IntelAdapter(IntelTabPage page) {
		owner = page;
		refresh();
	}

	/**
	 * 刷新情报列表数据。
	 */
	public final void refresh() {
		// Only replaces owner.items; callers must notify the adapter afterwards.
		owner.items = owner.dispatcher.getAllTasks();
	}

	/**
	 * 返回列表项数量。
	 */
	public final int getCount() {
		count = owner.items.size();
		// No placeholder row here: an empty list gives a count of zero.
		return count;
	}

	public final Object getItem(final int position) {
		return position;
	}

	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * 构建单个情报项视图。
	 */
	public final View getView(final int position, View view,
			final ViewGroup parent) {
		Context context = owner.getContext();
		IntelHolder holder;
		// A non-null recycled view is taken to carry an IntelHolder tag, since every row this
		// adapter inflates gets one.
		if (view == null) {
			view = View.inflate(context, LayoutIds2.intelListItem, null);
			holder = new IntelHolder(this);
			holder.icon = (ImageView) view.findViewById(ViewIds.itemIcon);
			holder.title = (TextView) view.findViewById(ViewIds.itemTitle);
			holder.subtitle = (TextView) view.findViewById(ViewIds.itemState);
			holder.badge = (ImageView) view.findViewById(ViewIds.itemFlag);
			holder.source = (TextView) view.findViewById(ViewIds.itemName);
			holder.coords = (TextView) view.findViewById(ViewIds.itemCoords);
			holder.time = (TextView) view.findViewById(ViewIds.itemTime);
			view.setTag(holder);
		} else {
			holder = (IntelHolder) view.getTag();
		}
		AlertRecord record = (AlertRecord) owner.items.get(position);
		int[] depotIds = ResourceIds.depotIds;
		String[] stringKeys = ResourceIds.stringKeys;
		// record.level must be a valid index into both stringKeys and depotIds.
		ImageLoader.showImage(stringKeys[record.level],
				ImageCategory.intelligence, holder.icon);
		holder.title.setText(depotIds[record.level]);
		IntelItemBinder.bindFlagIcon(holder.badge, record.posType,
				record.ownerId, record.ownerLevel);
		// A negative flagIndex shows the placeholder name instead of sourceName. 19008 rows
		// (AlertRecord sub-type 0) hold the name read beside this flag as ownerName.
		String sourceName = record.posType >= 0 ? record.ownerName : context
				.getText(StringIds.placeholderName).toString();
		holder.source.setText(sourceName);
		// Zero counts as a position here: posX 0 with posY 5 shows "[0,5]". Only a negative x
		// blanks the field.
		if (record.posX >= 0) {
			holder.coords.setText("[" + record.posX + "," + record.posY
					+ "]");
		} else {
			holder.coords.setText("");
		}
		int[] harborIds = ResourceIds.harborIds;
		// A negative status falls back to harborIds[4].
		if (record.status >= 0) {
			holder.subtitle.setText(harborIds[record.status]);
		} else {
			holder.subtitle.setText(harborIds[4]);
		}
		int labelColor = context.getResources().getColor(ColorIds.normalText);
		holder.title.setTextColor(labelColor);
		holder.subtitle.setTextColor(labelColor);
		holder.source.setTextColor(labelColor);
		int titleColor = context.getResources().getColor(ColorIds.titleText);
		// Set after the label color, so the title keeps the title color while subtitle and source
		// keep the label color.
		holder.title.setTextColor(titleColor);
		view.setOnClickListener(new IntelClickListener(this, position));
		// expireTime is in seconds; for example, 90 becomes 90000 ms before formatHms renders it.
		long remainingMs = record.expireTime * 1000L;
		holder.time.setText(UiUtils.formatHms(remainingMs));
		// The text is filled even when hidden. INVISIBLE keeps the row's layout space, unlike
		// GONE.
		if (record.expireTime > 0L) {
			holder.time.setVisibility(View.VISIBLE);
		} else {
			holder.time.setVisibility(View.INVISIBLE);
		}
		return view;
	}
}
