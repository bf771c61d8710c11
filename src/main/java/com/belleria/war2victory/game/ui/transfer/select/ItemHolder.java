/*
 * Holds the subviews of one list row, so TransferListAdapter.getView looks them up once per
 * inflated row and then reuses them through the view's tag.
 */
package com.belleria.war2victory.game.ui.transfer.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 *列表行的视图缓存
 *
 */

final class ItemHolder {
	final TransferListAdapter adapter;
	
	ImageView iconView;
	TextView idView;
	TextView nameView;
	TextView countView;
	TextView typeView;
	View rowBackground;

	ItemHolder(final TransferListAdapter adapter) {
		this.adapter = adapter;
		
	}
}
