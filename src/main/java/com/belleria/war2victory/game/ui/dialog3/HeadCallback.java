/*
 * Bitmap callback that puts a head image into RenameDialog's headImage once it loads, for the case
 * where loadImageById returned null at first.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

final class HeadCallback implements BitmapCallback {
	
	final RenameDialog owner;

	HeadCallback(RenameDialog owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onBitmapLoaded(final Bitmap bmp) {
		owner.headImage.setImageBitmap(bmp);
	}
}
