/*
 * Receives an equipment bitmap loaded for one of the panel's slot views and draws it, invalidating
 * the view so it redraws; a null bitmap leaves the current image, such as the bM placeholder, in
 * place.
 */
package com.belleria.war2victory.game.ui.general;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class EquipPortraitCallback implements BitmapCallback {

    final ImageView portrait;

    final OfficerPanel panel;

    EquipPortraitCallback(OfficerPanel officerPanel, ImageView imageView) {
        panel = officerPanel;
        portrait = imageView;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            this.portrait.setImageBitmap(bitmap);
            this.portrait.invalidate();
        }
    }
}
