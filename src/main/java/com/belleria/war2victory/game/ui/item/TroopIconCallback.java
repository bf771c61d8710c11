package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * Delivers an icon that loaded later to the holder captured when the row was bound, unless the
 * row has since been bound to another image id.
 */
final class TroopIconCallback implements BitmapCallback
{

    final TroopListAdapter adapter;
    final ItemViewHolder holder;
    final int imageId;

    TroopIconCallback(TroopListAdapter adapter, ItemViewHolder holder, int imageId)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.imageId = imageId;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (Integer.valueOf(imageId).equals(holder.icons[0].getTag())) holder.icons[0].setImageBitmap(bitmap);
    }
}
