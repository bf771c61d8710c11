/*
 * Caches the views of one CityListAdapter row so that a recycled row skips findViewById, and acts
 * as the BitmapCallback that shows the row icon once it arrives.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class CityItemHolder implements BitmapCallback {

    /** 拥有者 */
    final CityListAdapter owner;

    /** 图片 */
    ImageView icon;

    TextView nameText;

    TextView levelText;

    TextView valueText;

    TextView statusText;

    ImageButton actionButton;

    ImageButton infoButton;

    CityItemHolder(final CityListAdapter owner) {
        this.owner = owner;
    }

    /**
     * Shows and reveals the icon, then asks the owning adapter to redraw its rows.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.icon.setImageBitmap(bitmap);
        this.icon.setVisibility(View.VISIBLE);
        this.owner.notifyDataSetChanged();
    }

}
