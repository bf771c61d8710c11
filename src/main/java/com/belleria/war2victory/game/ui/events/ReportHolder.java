/*
 * Caches one report row's child views, kept as the row's tag, so ReportAdapter can rebind recycled
 * rows; bar is shown and hidden together with time.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 报告列表项视图缓存。
 */
final class ReportHolder {
	final ReportAdapter owner;
	ImageView icon;
	TextView title;
	TextView subtitle;
	ImageView flag;
	TextView name;
	TextView coords;
	public View bar;
	TextView time;

	ReportHolder(ReportAdapter adapter) {
		owner = adapter;
	}
}
