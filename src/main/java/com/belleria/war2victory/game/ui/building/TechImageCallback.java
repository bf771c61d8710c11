/*
 * Sets a tech icon bitmap, delivered after BuildTaskAdapter's first load attempt, onto the slot
 * image view captured at construction.
 */
package com.belleria.war2victory.game.ui.building;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class TechImageCallback implements BitmapCallback {
    final BuildTaskAdapter adapter;
    final ImageView imageView;

    TechImageCallback(BuildTaskAdapter buildTaskAdapter, ImageView imageView) {
        this.adapter = buildTaskAdapter;
        this.imageView = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.imageView.setImageBitmap(bitmap);
    }
}
