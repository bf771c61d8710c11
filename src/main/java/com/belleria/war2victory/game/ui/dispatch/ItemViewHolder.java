/*
 * Caches the three views of one reward-pick row so ItemListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {

	final ItemListAdapter adapter;

	public ImageView selectedIcon;
	public TextView nameView;
	public ImageView checkIcon;

	ItemViewHolder(ItemListAdapter adapter) {

		this.adapter = adapter;
	}
}
