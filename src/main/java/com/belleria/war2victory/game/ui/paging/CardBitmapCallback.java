package com.belleria.war2victory.game.ui.paging;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * Receives the asynchronously loaded head image for one card row and puts it into the portrait of
 * the holder captured at bind time, unless the row has since been bound to another image id.
 */
final class CardBitmapCallback implements BitmapCallback {

    final CardListAdapter adapter;

    final PanelHolder viewHolder;

    final int imageId;

    CardBitmapCallback(final CardListAdapter adapter,
            final PanelHolder viewHolder, final int imageId) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.imageId = imageId;
    }

    @Override
    public final void onBitmapLoaded(final Bitmap bitmap) {
        if (Integer.valueOf(this.imageId).equals(this.viewHolder.portrait.getTag())) {
            this.viewHolder.portrait.setImageBitmap(bitmap);
        }
    }
}
