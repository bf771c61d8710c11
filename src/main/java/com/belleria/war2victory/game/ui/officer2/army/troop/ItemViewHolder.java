/*
 * Caches one item row's icon, title and note labels, and action button, so ItemListAdapter can
 * rebind recycled rows; as a BitmapCallback it puts a delivered bitmap on the icon.
 */
package com.belleria.war2victory.game.ui.officer2.army.troop;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ItemViewHolder implements BitmapCallback
{
	ImageView icon;
	TextView[] labels;
	Button actionButton;
	final ItemListAdapter adapter;

	ItemViewHolder(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onBitmapLoaded(Bitmap image)
	{
		this.icon.setImageBitmap(image);
	}
}
