/*
 * Caches the views of one list row and the unit id it currently shows; itemId stays -1 until the
 * row is first bound.
 */
package com.belleria.war2victory.game.ui.mail;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class RowHolder {
	final PageListAdapter adapter;
	TextView[] texts;
	LinearLayout background;
	CheckBox checkBox;
	long itemId = -1L;

	RowHolder(PageListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
