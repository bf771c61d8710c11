package com.belleria.war2victory.game.ui.paging;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * Receives the asynchronously loaded head image for one card row and puts it into the portrait of
 * the holder captured at bind time.
 */
final class CardBitmapCallback implements BitmapCallback {

    final CardListAdapter adapter;

    final PanelHolder viewHolder;

    CardBitmapCallback(final CardListAdapter adapter,
            final PanelHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        this.viewHolder.portrait.setImageBitmap(bitmap);
    }
}
