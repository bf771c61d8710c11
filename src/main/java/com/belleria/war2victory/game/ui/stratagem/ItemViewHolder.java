/*
 * Caches the widgets of one stratagem row; StratagemListAdapter.getView fills it when it inflates
 * a row and stores it as that row's tag.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.widget.Button;
import android.widget.TextView;

import com.belleria.framework.view.CallBackImageView;

final class ItemViewHolder {
	final StratagemListAdapter adapter;
	CallBackImageView imageView;
	TextView nameView;
	TextView levelView;
	TextView rateView;
	Button enableButton;
	Button detailButton;
	ItemViewHolder(StratagemListAdapter adapter) {
		this.adapter = adapter;
	}
}
