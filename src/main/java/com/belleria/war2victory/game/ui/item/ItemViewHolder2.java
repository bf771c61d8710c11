/*
 * Holds the views of one ItemListAdapter2 row so a recycled row can be refilled without repeated
 * lookups. As a bitmap callback it sets a loaded bitmap on the icon, and a null result leaves the
 * current image in place.
 */
package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

public final class ItemViewHolder2 implements BitmapCallback
{

    final ItemListAdapter2 adapter;
    public ImageView icon;
    public TextView nameText;
    public TextView countText;
    public TextView descText;
    public ImageButton actionButton;

    public ItemViewHolder2(ItemListAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) icon.setImageBitmap(bitmap);
    }

}
