/*
 * Draws the rows of a FieldCollectPanel's event list from host.collectInfo: eventCount gives the
 * row count and events holds MemberEntry items. Rows are recycled through a ReportViewHolder kept
 * as the view tag. Each bind attaches a fresh ReportItemClickListener to the detail button. The
 * result text view is not stored in the holder; on every bind it is written to the panel's shared
 * resultText field and filled through that field.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.net.model.MemberEntry;

final class ReportListAdapter extends BaseAdapter {
	final FieldCollectPanel host;

	ReportListAdapter(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final int getCount() {
		// The count is eventCount rather than events.size(). getView calls events.get(position)
		// for every position below it, so events must hold at least eventCount entries.
		return host.collectInfo.eventCount;
	}

	/**
	 * The item is just the position; rows read host.collectInfo.events directly.
	 */
	@Override
	public final Object getItem(int position) {
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ReportViewHolder holder;
		// A new row inflates the layout and caches its child views in a holder set as the tag; a
		// recycled row takes the holder back from its tag.
		if (view == null) {
			view = View.inflate(host.getContext(), LayoutIds2.reportListItem, null);

			holder = new ReportViewHolder(this);
			holder.nicknameText = (TextView) view.findViewById(ViewIds.reportNickname);
			holder.levelText = (TextView) view.findViewById(ViewIds.reportLevel);
			holder.positionText = (TextView) view.findViewById(ViewIds.reportPosition);
			holder.incomeText = (TextView) view.findViewById(ViewIds.reportIncome);
			holder.collectTimeText = (TextView) view.findViewById(ViewIds.reportCollectTime);
			holder.marchTimeText = (TextView) view.findViewById(ViewIds.reportMarchTime);
			holder.battleResultText = (TextView) view.findViewById(ViewIds.reportBattleResult);
			// The result view goes to host.resultText instead of the holder, which is why the
			// recycled branch looks it up again.
			host.resultText = (TextView) view.findViewById(ViewIds.reportResult);
			holder.detailButton = (ImageButton) view.findViewById(ViewIds.reportDetailButton);
			view.setTag(holder);
		} else {
			holder = (ReportViewHolder) view.getTag();
			host.resultText = (TextView) view.findViewById(ViewIds.reportResult);
		}

		// Replacing the listener on every bind keeps the detail button tied to this position.
		holder.detailButton.setOnClickListener(new ReportItemClickListener(this, position));

		holder.nicknameText.setText(((MemberEntry) host.collectInfo.events.get(position)).nick);

		// Concatenating with "" turns the level into text; an int passed to setText would be read
		// as a string resource id.
		holder.levelText.setText("" + ((MemberEntry) host.collectInfo.events.get(position)).level);

		// Shown as x,y, so coordX 12 and coordY 34 display as 12,34.
		holder.positionText.setText(((MemberEntry) host.collectInfo.events.get(position)).coordX + ","
				+ ((MemberEntry) host.collectInfo.events.get(position)).coordY);

		// Only resultType 0, 1 and 2 set a text; any other value leaves whatever the reused view
		// last displayed.
		switch (((MemberEntry) host.collectInfo.events.get(position)).resultType) {
			case 0:
				host.resultText.setText(StringIds.reportResultZero);
				break;
			case 1:
				host.resultText.setText(StringIds.reportResultOne);
				break;
			case 2:
				host.resultText.setText(StringIds.reportResultTwo);
				break;
		}

		return view;
	}
}
