/*
 * Groups the widget references of one list row with the OfficerListAdapter it belongs to; this
 * class has no code that fills the view fields.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
	CheckBox checkBox;
	TextView subtitleView;
	ImageView statusIcon;
	ImageView icon;
	TextView detailView;
	TextView titleView;
	TextView valueView;
	TextView extraView;
	ImageButton actionButton;

	final OfficerListAdapter owner;
	
	ListItemHolder(OfficerListAdapter owner) {
		this.owner = owner;
	}
}
