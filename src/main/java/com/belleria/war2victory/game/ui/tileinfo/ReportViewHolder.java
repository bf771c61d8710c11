/*
 * Holds the child views of one ReportListAdapter row as the row's tag, so recycled rows skip
 * findViewById. The row's result text is kept on the panel instead.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.widget.ImageButton;
import android.widget.TextView;

final class ReportViewHolder {
	final ReportListAdapter adapter;
	TextView nicknameText;
	TextView levelText;
	TextView positionText;
	TextView incomeText;
	TextView collectTimeText;
	TextView marchTimeText;
	TextView battleResultText;
	ImageButton detailButton;

	ReportViewHolder(ReportListAdapter reportListAdapter) {
		adapter = reportListAdapter;
	}
}
