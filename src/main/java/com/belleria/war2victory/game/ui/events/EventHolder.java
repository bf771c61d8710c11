/*
 * Caches the child views of one active-intelligence row, kept as the row's tag, so EventAdapter
 * can rebind a recycled row without repeated lookups.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 当前情报列表项视图缓存。
 */
final class EventHolder {
	final EventAdapter owner;
	ImageView icon;
	TextView title;
	TextView subtitle;
	ImageView flag;
	TextView name;
	TextView coords;
	public View bar;
	TextView time;

	EventHolder(EventAdapter adapter) {
		owner = adapter;
	}
}
