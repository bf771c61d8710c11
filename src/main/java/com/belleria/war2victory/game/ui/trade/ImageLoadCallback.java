/*
 * Puts a bitmap loaded in the background into the ImageView that BatchBuyView.createBody gave it,
 * replacing the default icon shown meanwhile.
 */
package com.belleria.war2victory.game.ui.trade;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ImageLoadCallback implements BitmapCallback {

    final BatchBuyView owner;
    final ImageView imageView;

    ImageLoadCallback(final BatchBuyView batchBuyView, final ImageView image) {
        owner = batchBuyView;
        imageView = image;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bm) {
        imageView.setImageBitmap(bm);
    }
}
