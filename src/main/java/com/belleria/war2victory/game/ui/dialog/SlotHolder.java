/*
 * View holder for a SecondListAdapter row, caching an icon, four text views and two image buttons.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class SlotHolder
{
	final SecondListAdapter owner;
	ImageView icon;
	TextView nameText;
	TextView levelText;
	TextView valueText;
	TextView infoText;
	ImageButton primaryButton;
	ImageButton secondaryButton;

	SlotHolder(SecondListAdapter owner)
	{
		this.owner = owner;
	}
}
