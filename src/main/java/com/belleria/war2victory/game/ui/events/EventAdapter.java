/*
 * Feeds a list view with the panel's active intelligence records, fetched from
 * owner.intelligenceManager when the adapter is built and on each refresh. getCount stores the
 * list size in count, and getView branches on that stored value. With no records there is one row,
 * filled by a single reused empty-text view. Otherwise each row is inflated or recycled through an
 * EventHolder, bound from its AlertRecord, and given an EventClickListener for its position.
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

import java.util.ArrayList;

/**
 * 当前情报列表适配器。
 */
final class EventAdapter extends BaseAdapter {
	final IntelligenceListPanel owner;
	/**
	 * Raw list of AlertRecord objects. EventClickListener reads it when a row is tapped, so the
	 * stored position is looked up in whatever list the last refresh stored.
	 */
	ArrayList events;
	/**
	 * Size seen by the last getCount call. getView depends on getCount having run first to choose
	 * between the empty row and real rows.
	 */
	private int count;
	/**
	 * Built on the first empty bind and returned again for every later empty bind.
	 */
	private TextView emptyView;

	public EventAdapter(IntelligenceListPanel panel) {
		owner = panel;
		refresh();
	}

	/**
	 * 刷新情报列表数据。
	 */
	public final void refresh() {
		// Only swaps the list reference; the caller still has to notify the adapter before the
		// list redraws.
		events = owner.intelligenceManager.getActiveTasks();
	}

	/**
	 * 返回列表项数量。
	 */
	public final int getCount() {
		count = events.size();
		// Zero records still give one row, so the empty-text item takes the place of a blank list.
		return count > 0 ? count : 1;
	}

	public final Object getItem(final int position) {
		return position;
	}

	public final long getItemId(final int position) {
		return position;
	}

	/**
	 * 构建情报列表项。
	 */
	public final View getView(final int position, View view,
			final ViewGroup parent) {
		if (count <= 0) {
			if (emptyView == null) {
				Context context = owner.getContext();
				View emptyLayout = View.inflate(owner.getContext(),
						LayoutIds2.emptyTextItem, null);
				emptyView = (TextView) emptyLayout
						.findViewById(ViewIds.emptyText);
				emptyView.setText(context.getText(StringIds.noIntelText));
			}
			view = emptyView;
		} else {
			Context context = owner.getContext();
			EventHolder holder;
			// A recycled view without an EventHolder tag, such as the empty-text row, is not
			// reused; a fresh item is inflated instead.
			if (view == null || !(view.getTag() instanceof EventHolder)) {
				view = View.inflate(owner.getContext(), LayoutIds2.intelListItem,
						null);
				holder = new EventHolder(this);
				holder.icon = (ImageView) view.findViewById(ViewIds.itemIcon);
				holder.title = (TextView) view.findViewById(ViewIds.itemTitle);
				holder.subtitle = (TextView) view.findViewById(ViewIds.itemState);
				holder.flag = (ImageView) view.findViewById(ViewIds.itemFlag);
				holder.name = (TextView) view.findViewById(ViewIds.itemName);
				holder.coords = (TextView) view
						.findViewById(ViewIds.itemCoords);
				holder.bar = view.findViewById(ViewIds.itemBar);
				holder.time = (TextView) view.findViewById(ViewIds.itemTime);
				view.setTag(holder);
			} else {
				holder = (EventHolder) view.getTag();
			}
			// record.level indexes both stringKeys and depotIds, so it must be a valid index into
			// each array.
			AlertRecord record = (AlertRecord) events.get(position);
			int[] depotIds = ResourceIds.depotIds;
			String[] stringKeys = ResourceIds.stringKeys;
			ImageLoader.showImage(stringKeys[record.level],
					ImageCategory.intelligence, holder.icon);
			holder.title.setText(depotIds[record.level]);
			IntelItemBinder.bindFlagIcon(holder.flag, record.posType,
					record.ownerId, record.ownerLevel);
			// 19008 rows (AlertRecord sub-type 0) hold the name read beside this flag as ownerName.
			String sourceName = record.posType >= 0 ? record.ownerName : context
					.getText(StringIds.placeholderName).toString();
			holder.name.setText(sourceName);
			// Coordinates appear only for a positive x; posX 0 leaves the field blank.
			if (record.posX > 0) {
				holder.coords.setText("[" + record.posX + ","
						+ record.posY + "]");
			} else {
				holder.coords.setText("");
			}
			// The bar stays hidden on every row of this list.
			holder.bar.setVisibility(View.GONE);
			int[] harborIds = ResourceIds.harborIds;
			// A negative status falls back to harborIds[4].
			if (record.status >= 0) {
				holder.subtitle.setText(harborIds[record.status]);
			} else {
				holder.subtitle.setText(harborIds[4]);
			}
			int labelColor = context
					.getResources().getColor(ColorIds.normalText);
			holder.title.setTextColor(labelColor);
			holder.subtitle.setTextColor(labelColor);
			holder.name.setTextColor(labelColor);
			int titleColor = context
					.getResources().getColor(ColorIds.titleText);
			// Runs after the shared label color, so the title ends up in the title color while
			// subtitle and name keep the label color.
			holder.title.setTextColor(titleColor);
			view.setOnClickListener(new EventClickListener(this, position));
		}
		return view;
	}
}
