/*
 * Caches the widgets of one officer row; OfficerListAdapter creates it on the first inflate and
 * stores it as the row's tag.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 存放武将的数据对象的复用容器
 * 
 */
final class OfficerViewHolder {
	final OfficerListAdapter adapter;
	ImageView iconView;
	TextView nameView;
	TextView levelView;
	ImageView countryView;
	TextView valueView;

	OfficerViewHolder(OfficerListAdapter adapter) {
		this.adapter = adapter;
	}
}
