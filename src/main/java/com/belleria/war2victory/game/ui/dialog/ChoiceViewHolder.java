/*
 * Caches the title and value text views of one choice row, so a recycled row skips the view
 * lookups.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.TextView;

final class ChoiceViewHolder {
	final ChoiceAdapter owner;
	TextView titleView;
	TextView valueView;

	ChoiceViewHolder(ChoiceAdapter owner) {
		this.owner = owner;
	}
}
