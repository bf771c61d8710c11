/*
 * Sets the bitmap, once it has loaded, as the image of the ImageView this callback was built with.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class BitmapLoadCallback implements BitmapCallback {

    final TaxationDialog panel;
    final ImageView image;

    BitmapLoadCallback(final TaxationDialog panel, final ImageView image) {
        this.panel = panel;
        this.image = image;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }
}
