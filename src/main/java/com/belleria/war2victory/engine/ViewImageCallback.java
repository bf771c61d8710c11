/*
 * Shows a loaded bitmap in an ImageView, but only if the view still wants that image.
 */
package com.belleria.war2victory.engine;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.StringIds;

final class ViewImageCallback implements BitmapCallback {
    final String key;
    final ImageCategory category;
    final ImageView view;

	ViewImageCallback(String key, ImageCategory category, ImageView view) {
	     this.key = key;
	     this.category = category;
	     this.view = view;
	}
	@Override
	public void onBitmapLoaded(Bitmap bm) {
		String cacheKey = ImageLoader.getCacheKey(key, category);
		String viewKey = (String) view.getTag(StringIds.imageKeyTag);
		// If the view was asked for another image after this load began, its tag now holds a
		// different key and this late bitmap is dropped.
		if (viewKey != null && viewKey.equals(cacheKey)) {
			view.setImageBitmap(bm);
		}
	}
}
