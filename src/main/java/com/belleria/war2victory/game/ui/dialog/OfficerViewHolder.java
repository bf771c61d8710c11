/*
 * Caches one officer row's views for reuse and also serves as the image-load callback: when the
 * portrait bitmap arrives, onBitmapLoaded puts it into iconView. Both references passed in point
 * to the same adapter.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class OfficerViewHolder implements BitmapCallback {
	final OfficerListAdapter owner;
	ImageView iconView;
	TextView[] textViews;
	Button actionButton;
	OfficerListAdapter adapter;

	public OfficerViewHolder(OfficerListAdapter owner, OfficerListAdapter adapter) {
		this.owner = owner;
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap) {
		iconView.setImageBitmap(bitmap);
	}
}
