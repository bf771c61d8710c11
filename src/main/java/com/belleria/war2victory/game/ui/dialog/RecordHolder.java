/*
 * View holder for one auto-play record row. It caches the icon, four text views and the action
 * button that RecordAdapter looks up only when a row is first inflated.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class RecordHolder
{
	final RecordAdapter owner;
	ImageView icon;
	TextView nameText;
	TextView levelText;
	TextView infoText;
	TextView valueText;
	ImageButton actionButton;

	RecordHolder(RecordAdapter owner)
	{
		this.owner = owner;
	}
}
