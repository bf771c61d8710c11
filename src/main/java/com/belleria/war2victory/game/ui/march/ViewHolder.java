/*
 * Caches one item row's icon and three text views, so ItemAdapter.getView can skip findViewById on
 * recycled rows.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	ImageView icon;
	TextView nameView;
	TextView valueView;
	TextView extraView;

	final ItemAdapter adapter;

	ViewHolder(final ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
