/*
 * Caches one grid row's label view and its five cell views for reuse.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.TextView;

final class StatsViewHolder {
	final StatsAdapter owner;
	TextView[] cellViews;
	TextView headerView;

	StatsViewHolder(StatsAdapter owner) {
		this.owner = owner;
	}
}
