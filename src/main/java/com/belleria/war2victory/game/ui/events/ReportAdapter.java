/*
 * Binds the rows of a PagerPanel page, each showing the ReportEntry at that position in the list
 * for the panel's current type. A row shows an icon and title from the entry's type, a flag, a
 * source name, coordinates, a countdown with a bar, and a status from its level. Level-2 rows are
 * highlighted and open target selection. They switch to the return action when their coordinates
 * match an entry in the player list (2001) or field list (15006) held by NetworkManager. All other
 * rows use normal colors and open target selection.
 */
package com.belleria.war2victory.game.ui.events;

import android.content.Context;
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
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;
import com.belleria.war2victory.protocol.report.ReportEntry;
import com.belleria.war2victory.net.model.FieldInfo;
import com.belleria.war2victory.net.model.FieldInfoListProtocol;
import com.belleria.war2victory.game.common2.ResourceIds;
import com.belleria.war2victory.util.UiUtils;

import java.util.ArrayList;

/**
 * 报告列表项 Adapter。
 */
final class ReportAdapter extends BaseAdapter {
	final PagerPanel panel;

	ReportAdapter(PagerPanel panel) {
		this.panel = panel;
	}

	/**
	 * Gives title, subtitle and name one color; callers may then override the title.
	 */
	private static void applyColor(ReportHolder holder, int color) {
		holder.title.setTextColor(color);
		holder.subtitle.setTextColor(color);
		holder.name.setTextColor(color);
	}

	@Override
	public final int getCount() {
		// Taken from pageData.count rather than the list size, so it must not exceed the size of
		// the list getView reads for the panel's type.
		return panel.pageData.count;
	}

	@Override
	public final Object getItem(int position) {
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View view,
			final ViewGroup parent) {
		Context context = panel.getContext();
		ReportHolder holder;
		// Reused rows are taken to carry a ReportHolder tag, which every row inflated here gets.
		if (view == null) {
			view = View.inflate(context, LayoutIds2.intelListItem, null);
			holder = new ReportHolder(this);
			holder.icon = (ImageView) view.findViewById(ViewIds.itemIcon);
			holder.title = (TextView) view.findViewById(ViewIds.itemTitle);
			holder.subtitle = (TextView) view.findViewById(ViewIds.itemState);
			holder.flag = (ImageView) view.findViewById(ViewIds.itemFlag);
			holder.name = (TextView) view.findViewById(ViewIds.itemName);
			holder.coords = (TextView) view.findViewById(ViewIds.itemCoords);
			holder.bar = view.findViewById(ViewIds.itemBar);
			holder.time = (TextView) view.findViewById(ViewIds.itemTime);
			view.setTag(holder);
		} else {
			holder = (ReportHolder) view.getTag();
		}
		ReportEntry record = (ReportEntry) ((ArrayList) panel.pageData.listsByType
				.get(panel.type)).get(position);
		int[] depotIds = ResourceIds.depotIds;
		String[] stringKeys = ResourceIds.stringKeys;
		// A negative type has no icon or title entry, so the row falls back to the placeholder
		// name and the default icon.
		if (record.type >= 0) {
			ImageLoader.showImage(stringKeys[record.type],
					ImageCategory.intelligence, holder.icon);
			holder.title.setText(depotIds[record.type]);
		} else {
			holder.title.setText(StringIds.placeholderName);
			holder.icon.setImageResource(DrawableIds.defaultIntelIcon);
		}
		IntelItemBinder.bindFlagIcon(holder.flag, record.kind,
				record.reserved, record.count);
		String sourceName = record.kind >= 0 ? record.ownerName : context
				.getText(StringIds.placeholderName).toString();
		// A non-positive cityId hides the coordinates; cityId 12 with fromCityId 34 shows
		// "[12,34]".
		String coords = record.cityId > 0 ? "[" + record.cityId + ","
				+ record.fromCityId + "]" : "";
		holder.name.setText(sourceName);
		holder.coords.setText(coords);
		// endTime counts seconds down through PagerPanel.update; multiplying by 1000 gives
		// milliseconds for formatHms.
		long remainingMs = record.endTime * 1000L;
		holder.time.setText(UiUtils.formatHms(remainingMs));
		// Countdown and bar show only while time remains on an entry with a type; at endTime 0
		// both are hidden.
		if (record.endTime > 0L && record.type >= 0) {
			holder.time.setVisibility(View.VISIBLE);
			holder.bar.setVisibility(View.VISIBLE);
		} else {
			holder.time.setVisibility(View.INVISIBLE);
			holder.bar.setVisibility(View.GONE);
		}
		int[] harborIds = ResourceIds.harborIds;
		if (record.level >= 0) {
			holder.subtitle.setText(harborIds[record.level]);
		} else {
			holder.subtitle.setText(harborIds[4]);
		}
		// Level 2 first gets ViewClickListener; ReplyClickListener below replaces it when the
		// record matches a known location.
		if (record.level == 2) {
			view.setOnClickListener(new ViewClickListener(this, position));
			int highlightColor = context.getResources().getColor(ColorIds.highlightText);
			applyColor(holder, highlightColor);
			PlayerListResponse playerList = (PlayerListResponse) NetworkManager
					.getInstance().createRequest(2001);
			FieldInfoListProtocol fieldList = (FieldInfoListProtocol) NetworkManager
					.getInstance().createRequest(15006);
			// A player matches when kind equals cityId and result equals fromCityId, and the first
			// match sets isPinned and stops the loop. With zero players the loop body never runs,
			// so isPinned keeps its earlier value.
			for (int i = 0; i < playerList.playerCount; i++) {
				ReportItem player = (ReportItem) playerList.players.get(i);
				if (player.kind == record.cityId && player.result == record.fromCityId) {
					record.isPinned = true;
					break;
				}
				record.isPinned = false;
			}
			// Fields are checked only when no player matched, comparing posX and posY with the
			// same two values.
			if (!record.isPinned) {
				for (int i = 0; i < fieldList.count; i++) {
					FieldInfo field = (FieldInfo) fieldList.items.get(i);
					if (field.posX == record.cityId && field.posY == record.fromCityId) {
						record.isPinned = true;
						break;
					}
					record.isPinned = false;
				}
			}
			// A second pass over players compares cost and durability instead, setting isFavorite
			// the same way.
			for (int i = 0; i < playerList.playerCount; i++) {
				ReportItem player = (ReportItem) playerList.players.get(i);
				if (player.kind == record.cost && player.result == record.durability) {
					record.isFavorite = true;
					break;
				}
				record.isFavorite = false;
			}
			if (record.isFavorite || record.isPinned) {
				view.setOnClickListener(new ReplyClickListener(this, record));
			}
			// Level-2 rows never show the countdown text, whatever the visibility chosen above.
			holder.time.setVisibility(View.INVISIBLE);
		} else {
			int normalColor = context.getResources().getColor(ColorIds.normalText);
			applyColor(holder, normalColor);
			int titleColor = context.getResources().getColor(ColorIds.titleText);
			// Normal rows keep the normal color on subtitle and name, with only the title switched
			// to the title color.
			holder.title.setTextColor(titleColor);
			view.setOnClickListener(new PageItemClickListener(this, position));
		}
		return view;
	}
}
