/*
 * Receives a bitmap from the image loader and sets it on the ImageView given at construction. The
 * DetailPage reference is stored, but onBitmapLoaded works only with the view.
 */
package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {

    final DetailPage holder;
    final ImageView imageView;

    ImageLoadCallback(final DetailPage detailPage, final ImageView imageView) {
        this.holder = detailPage;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
