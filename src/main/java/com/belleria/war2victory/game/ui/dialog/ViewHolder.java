/*
 * Holds the name, rank, power and time text views of one CountListAdapter row.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.TextView;

final class ViewHolder {
	
	final CountListAdapter outer;
	
	TextView nameText;

	TextView rankText;
	
	TextView powerText;

	TextView timeText;
	
	ViewHolder(CountListAdapter outer) {
		this.outer = outer;
	}
}
