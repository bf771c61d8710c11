/*
 * View holder for one badge cell, caching the icon, label and highlight views that BadgeAdapter
 * looks up when the cell is first inflated.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class BadgeHolder
{
	final BadgeAdapter owner;
	ImageView icon;
	TextView label;
	View highlight;
	
	BadgeHolder(BadgeAdapter owner)
	{
		this.owner = owner;
	}
}
