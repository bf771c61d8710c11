/*
 * Holds the four views that ResourceListAdapter.getView finds once per inflated row and keeps as
 * that row's tag.
 */
package com.belleria.war2victory.game.ui.panel;

import android.widget.ImageView;
import android.widget.TextView;

final class EntryViewHolder {

	EntryViewHolder(ResourceListAdapter a_adapter) {
		this.owner = a_adapter;
	}

	final ResourceListAdapter owner;
	TextView title;
	TextView subtitle;
	ImageView icon;
	ImageView badge;
}
