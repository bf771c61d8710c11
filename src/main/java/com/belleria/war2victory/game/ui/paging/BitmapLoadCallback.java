/*
 * Engine bitmap callback that shows each delivered bitmap in the image view fixed at construction.
 */
package com.belleria.war2victory.game.ui.paging;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class BitmapLoadCallback implements BitmapCallback {

    final ArmyAssignDialog dialog;
    final ImageView imageView;

    BitmapLoadCallback(final ArmyAssignDialog parent,
                          final ImageView view) {
        dialog = parent;
        imageView = view;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        // Runs each time the engine hands over a bitmap, replacing whatever the view showed
        // before.
        imageView.setImageBitmap(bitmap);
    }
}
