/*
 * Receives the bitmap for a slot that was just equipped after a successful 8009 reply, sets it and
 * invalidates the view so it redraws; a null bitmap leaves the placeholder.
 */
package com.belleria.war2victory.game.ui.general;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class PortraitCallback implements BitmapCallback {

    final ImageView portrait;

    final OfficerResponseHandler owner;

    PortraitCallback(OfficerResponseHandler officerResponseHandler, ImageView imageView) {
        owner = officerResponseHandler;
        portrait = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            portrait.setImageBitmap(bitmap);
            portrait.invalidate();
        }
    }
}
