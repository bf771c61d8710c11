/*
 * Feeds InfoDialog's grid. It shows a header row of column labels, a row of counts, and then one
 * row per label with an on/off icon in each of the five columns. Every row uses the same five-cell
 * layout, and getView chooses what to fill by position.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;

final class StatsAdapter extends BaseAdapter implements Refreshable {
	/**
	 * The grid's tables: five column headers, five counts (-1 for none), the row labels and, per
	 * column, one on/off flag per row. Nothing in the code gives their contents, so the columns
	 * are numbered, no count is known and no labelled row is listed.
	 */
	static final String[] headerLabels = { "1", "2", "3", "4", "5" };
	static final int[] counts = { -1, -1, -1, -1, -1 };
	static final String[] rowLabels = {};
	static final int[][] iconFlags = new int[5][0];

	@Override
	public final int getCount() {
		// Two fixed rows come before the labelled ones, so with no row labels the list has just
		// the header and count rows.
		return rowLabels.length + 2;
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
	public final View getView(int position, View convertView, ViewGroup parent) {
		StatsViewHolder holder = new StatsViewHolder(this);
		if (convertView == null) {
			convertView = View.inflate(owner.context, LayoutIds2.statsRow, null);
			holder = new StatsViewHolder(this);
			holder.cellViews = new TextView[5];
			holder.headerView = (TextView) convertView.findViewById(ViewIds.statsHeader);
			holder.cellViews[4] = (TextView) convertView.findViewById(ViewIds.statsCell5);
			holder.cellViews[3] = (TextView) convertView.findViewById(ViewIds.statsCell4);
			holder.cellViews[2] = (TextView) convertView.findViewById(ViewIds.statsCell3);
			holder.cellViews[1] = (TextView) convertView.findViewById(ViewIds.statsCell2);
			holder.cellViews[0] = (TextView) convertView.findViewById(ViewIds.statsCell1);
			convertView.setTag(holder);
		} else {
			holder = (StatsViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.headerView.setText(StringIds.statsHeaderTitle);
			// The header and count loops run over the five cells, so headerLabels and counts each
			// need five entries.
			for (int i = 0; i < holder.cellViews.length; ++i) {
				holder.cellViews[i].setText(headerLabels[i]);
			}
		} else if (position == 1) {
			holder.headerView.setText(StringIds.statsCountTitle);
			for (int i = 0; i < holder.cellViews.length; ++i) {
				int count = counts[i];
				// A count of -1 shows the placeholder string; any other value, 0 included, shows
				// as a number.
				if (count == -1)
					holder.cellViews[i].setText(StringIds.countPlaceholder);
				else
					holder.cellViews[i].setText(Integer.toString(count));
			}
		} else {
			// Row position p maps to label index p - 2. Position 2 reads rowLabels[0] and, for
			// column i, iconFlags[i][0], so each iconFlags row must be at least as long as
			// rowLabels.
			holder.headerView.setText(rowLabels[position - 2]);
			for (int i = 0; i < 5; i++) {
				// Only a flag of exactly 1 shows the on icon; any other value shows the off icon.
				int iconResId = iconFlags[i][position - 2] == 1 ? DrawableIds.flagOnIcon : DrawableIds.flagOffIcon;
				ImageSpan iconSpan = new ImageSpan(owner.context, iconResId, 0);
				// A one-character string carries the icon: the ImageSpan over character 0 draws
				// the drawable in place of the letter, with alignment 0, which is bottom
				// alignment.
				SpannableString placeholder = new SpannableString("i");
				placeholder.setSpan(iconSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.cellViews[i].setText(placeholder);
			}
		}
		return convertView;
	}

	/**
	 * The dialog whose context is used to inflate rows and build the icon spans.
	 */
	final InfoDialog owner;

	StatsAdapter(InfoDialog owner) {
		this.owner = owner;
	}
}
