/*
 * Adapts an IntelReport to list rows inflated from labelCountItem. Each row view is reused through
 * an ItemHolder kept in its tag.
 */
package com.belleria.war2victory.game.ui.capalert;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.protocol.report.NameCount;

// 每行显示 "名称：数量"
final class ReportAdapter extends BaseAdapter {

	private final IntelReport data;
	final IntelReportView owner;

	public ReportAdapter(IntelReportView view, IntelReport data) {
		owner = view;
		this.data = data;
	}

	@Override
	public final int getCount() {
		// The row count comes from getLevel, not from the size of the item list. getView indexes
		// getItems with every position below that count.
		return data.getLevel();
	}

	@Override
	public final Object getItem(int position) {
		// Items are identified by position only, so getItem returns the boxed index rather than
		// the entry.
		return position;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ItemHolder itemHolder;

		// Only new rows are inflated and have their label looked up. Recycled rows take the holder
		// back from their tag.
		if (convertView == null) {
			itemHolder = new ItemHolder(this);
			convertView = View.inflate(owner.getContext(), LayoutIds2.labelCountItem, null);
			itemHolder.label = (TextView) convertView
					.findViewById(ViewIds.labelCountText);
			convertView.setTag(itemHolder);

		} else {
			itemHolder = (ItemHolder) convertView.getTag();

		}

		// Entries are cast to NameCount. For example, label Iron with count 12 is shown as
		// Iron：12, with a full-width colon.
		NameCount item = (NameCount) data.getItems().get(position);
		StringBuilder builder = new StringBuilder();
		builder.append(item.label).append("：").append(item.count);
		itemHolder.label.setText(builder);

		return convertView;
	}

}
