/*
 * Receives the officer portrait bitmap requested in createBodyView and sets it on the portrait
 * view; a null bitmap keeps the bM placeholder or the earlier image.
 */
package com.belleria.war2victory.game.ui.general;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class OfficerPortraitCallback implements BitmapCallback {

    final ImageView portrait;

    final OfficerPanel panel;

    OfficerPortraitCallback(OfficerPanel officerPanel, ImageView imageView) {
        panel = officerPanel;
        portrait = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            portrait.setImageBitmap(bitmap);
        }
    }
}
