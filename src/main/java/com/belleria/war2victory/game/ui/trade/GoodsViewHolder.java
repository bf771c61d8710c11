package com.belleria.war2victory.game.ui.trade;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * <p>
 * to hold View of EntryView.
 * </p>
 * <p>
 * To reuse views.
 * </p>
 */
public final class GoodsViewHolder implements BitmapCallback {

    /**
     * Only this view receives the async bitmap. secondImage and thirdImage are not touched by this
     * class.
     */
    ImageView image;

    ImageView secondImage;

    ImageView thirdImage;

    TextView nameView;

    TextView priceView;

    TextView countView;
    
    @Override
    public final void onBitmapLoaded(final Bitmap bm) {
        image.setImageBitmap(bm);
    }
}
