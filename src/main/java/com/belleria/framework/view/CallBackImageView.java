/*
 * ImageView that receives a decoded bitmap through BitmapCallback and shows it as its image; the
 * three constructors match ImageView's for creation from code or XML.
 */
package com.belleria.framework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

public class CallBackImageView extends ImageView implements BitmapCallback {

    public CallBackImageView(Context context) {
        super(context);
    }

    public CallBackImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CallBackImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Final, so subclasses cannot change how a loaded bitmap is shown.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.setImageBitmap(bitmap);
    }

}
