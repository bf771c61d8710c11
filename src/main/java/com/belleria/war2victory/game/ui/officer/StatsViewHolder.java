package com.belleria.war2victory.game.ui.officer;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the five widgets of one stat row so StatsAdapter can refill a recycled view.
 */
final class StatsViewHolder {
	final StatsAdapter owner;
	ImageView icon;
	TextView label;
	TextView limit;
	TextView unit;
	TextView value;

	StatsViewHolder(StatsAdapter owner) {
		this.owner = owner;
	}
}
