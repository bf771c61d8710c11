/*
 * Caches the child views of one message row so MessageListAdapter can rebind a recycled row
 * without repeated lookups, and receives the avatar bitmap when ImageLoader delivers it later.
 */
package com.belleria.war2victory.game.message;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ItemViewHolder implements BitmapCallback {

    TextView nameView;
    TextView subtitleView;
    TextView timeView;
    TextView contentView;
    ImageView avatarView;
    View rowView;
    ImageButton actionButton;
    ImageButton deleteButton;
    final MessageListAdapter owner;
    boolean loaded;

    ItemViewHolder(MessageListAdapter adapter) {
        owner = adapter;
        loaded = false;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // The adapter resets loaded to false on each bind and sets it true after an immediate
        // load, so a later callback does not replace an image already shown.
        if (!loaded) {
            loaded = true;
            avatarView.setImageBitmap(bitmap);
        }
    }
}
