/*
 * Receives the city icon from createLeftView's async load and sets it on the ImageView passed in;
 * the panel reference is stored alongside it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class CityIconCallback implements BitmapCallback {
    
    final CityDetailPanel panel;
    final ImageView icon;
    
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    CityIconCallback(CityDetailPanel panel, ImageView icon) {
        this.panel = panel;
        this.icon = icon;
    }
}
