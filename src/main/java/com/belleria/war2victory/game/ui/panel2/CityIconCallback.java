/*
 * Puts a bitmap that ImageLoader delivers after an asynchronous load into the city icon view of
 * CityInfoPage's left panel, replacing whatever image that view showed before.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class CityIconCallback implements BitmapCallback {
	final ImageView imageView;
	final CityInfoPage owner;
	
	CityIconCallback(CityInfoPage owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	/* (non-Javadoc)
	 * @see com.belleria.war2victory.engine.BitmapCallback#onBitmapLoaded(Bitmap)
	 */
	@Override
	public final void onBitmapLoaded(final Bitmap b) {
		imageView.setImageBitmap(b);
	}
}
