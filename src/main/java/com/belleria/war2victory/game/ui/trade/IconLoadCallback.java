/*
 * Callback for an asynchronous reward icon load: when the bitmap arrives, it is set on the icon
 * view of the holder captured when the row was bound.
 */
package com.belleria.war2victory.game.ui.trade;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

final class IconLoadCallback implements BitmapCallback {
	final RewardAdapter        adapter ;
	final RewardViewHolder	holder ;

	IconLoadCallback(RewardAdapter adapter, RewardViewHolder holder) {
		this.adapter = adapter ;
		this.holder = holder ;
	}
	
	@Override public final void onBitmapLoaded(Bitmap bitmap) {
		holder.icon.setImageBitmap(bitmap) ;
	}
}
