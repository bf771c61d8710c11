/*
 * Caches one intelligence row's child views, kept as the row's tag, so IntelAdapter can rebind
 * recycled rows directly.
 */
package com.belleria.war2victory.game.ui.events;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 情报列表项视图缓存。
 */
final class IntelHolder {
	final IntelAdapter owner;
	ImageView icon;
	TextView title;
	TextView subtitle;
	ImageView badge;
	TextView source;
	TextView coords;
	TextView time;

	IntelHolder(IntelAdapter adapter) {
		owner = adapter;
	}
}
