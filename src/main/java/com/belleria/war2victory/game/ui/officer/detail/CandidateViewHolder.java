/*
 * Holds the views of one candidate row, so a recycled row found through its tag is refilled
 * without new lookups. When used as a BitmapCallback, it puts the loaded bitmap into the icon.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class CandidateViewHolder implements BitmapCallback {
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    public RadioButton checkBox;
    public ImageView icon;
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    final CandidateAdapter parent;
    CandidateViewHolder(CandidateAdapter adapter) {
        super();
        parent = adapter;
    }
}
