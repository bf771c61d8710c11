/*
 * Row holder that TechListAdapter stores in each row view's tag, caching the icon, the badge and
 * the four text views it fills.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import android.widget.ImageView;
import android.widget.TextView;

final class TechItemHolder {
	final TechListAdapter owner;

	TechItemHolder(TechListAdapter in) {
		owner = in;
	}
	
	ImageView icon;
	TextView nameText;
	TextView levelText;
	TextView progressText;
	TextView descText;
	ImageView badge;
}
