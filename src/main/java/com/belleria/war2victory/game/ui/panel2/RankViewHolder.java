/*
 * Holds the five widgets of one rank row; RankAdapter fills it once and stores it as the row's tag
 * for reuse.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.widget.ImageView;
import android.widget.TextView;

final class RankViewHolder {
	TextView titleView;
	TextView rateView;
	ImageView iconView;
	TextView valueView;
	TextView nameView;
	
	final RankAdapter owner;
	
	RankViewHolder(RankAdapter owner) {
		this.owner = owner;
	} 
}
