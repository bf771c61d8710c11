package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * Delivers an icon that loaded later to the holder captured when the row was bound.
 */
final class TroopIconCallback implements BitmapCallback
{

    final TroopListAdapter adapter;
    final ItemViewHolder holder;

    TroopIconCallback(TroopListAdapter adapter, ItemViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        holder.icons[0].setImageBitmap(bitmap);
    }
}
