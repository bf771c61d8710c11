/*
 * Holds the widgets of the stratagem list's header row, so StratagemListAdapter.getView can find
 * them once and keep the holder as the row's tag.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.framework.view.CallBackImageView;

/**
 * 
 * 列表头视图
 */
final class HeaderViewHolder {
	final StratagemListAdapter adapter;
	TextView titleView;
	CallBackImageView imageView;
	Button actionButton;
	RelativeLayout infoLayout;
	TextView nameView;
	TextView countView;
	Button detailButton;

	HeaderViewHolder(StratagemListAdapter adapter) {
		this.adapter = adapter;
	}
}
