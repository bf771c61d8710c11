/*
 * Caches a row's views for rebinding, plus the bound unit's id, which stays -1 until the first
 * bind.
 */
package com.belleria.war2victory.game.ui.mail;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class PrimaryViewHolder
{
	final PrimaryItemAdapter adapter;

	TextView textViews[];
	LinearLayout container;
	long itemId;
	CheckBox checkBox;

	PrimaryViewHolder(PrimaryItemAdapter adapter)
	{
		this.adapter = adapter;
		itemId = -1L;
	}
}
