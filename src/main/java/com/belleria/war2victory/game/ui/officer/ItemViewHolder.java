/*
 * Caches the widgets of one officer row so a recycled row skips findViewById. It also serves as
 * the avatar loader's callback and sets the row's icon when the bitmap arrives.
 */
package com.belleria.war2victory.game.ui.officer;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ItemViewHolder implements BitmapCallback {
	final OfficerListAdapter2 adapter;
	BaseAdapter listAdapter;
	TextView[] stats;
	Button actionButton;
	
	Button statusButton;
	ImageView icon;

	public ItemViewHolder (OfficerListAdapter2 adapter, final BaseAdapter listAdapter) {
		this.adapter = adapter;
		this.listAdapter = listAdapter;
	}

	/**
	 * Writes into whichever row this holder is attached to now, so a late bitmap lands on the
	 * row's current icon view.
	 */
	@Override
	public final void onBitmapLoaded(Bitmap avatar) {
		this.icon.setImageBitmap(avatar);
	}
	
	
}
