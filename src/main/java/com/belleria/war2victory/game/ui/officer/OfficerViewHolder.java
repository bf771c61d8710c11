/*
 * Per-row view holder for OfficerListAdapter. It is also the bitmap callback, setting the row icon
 * when a load finishes and asking the adapter to rebind its rows.
 */
package com.belleria.war2victory.game.ui.officer;

import android.graphics.Bitmap;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class OfficerViewHolder implements BitmapCallback {

	final OfficerListAdapter owner;

	ImageView icon;
	TextView[] labels;
	Button button;
	BaseAdapter adapter;

	public OfficerViewHolder(OfficerListAdapter officerListAdapter,
			BaseAdapter baseAdapter) {
		owner = officerListAdapter;
		adapter = baseAdapter;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The icon set here belongs to whatever row currently holds this holder.
		icon.setImageBitmap(bitmap);
		// The rebind calls getView again for the visible rows, which requests their icons anew.
		adapter.notifyDataSetChanged();
	}

}
