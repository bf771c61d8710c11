/*
 * Puts an asynchronously loaded bitmap into the ImageView fixed at construction;
 * TargetSelectionView passes one of these to ImageLoader.loadImageAsync for its city icon.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class ImageViewBitmapCallback
   implements BitmapCallback
{
   ImageViewBitmapCallback(TargetSelectionView parent, ImageView imageView)
   {
      this.owner = parent;
      this.imageView = imageView;
   }

   @Override
   public void onBitmapLoaded(Bitmap bitmap)
   {
      imageView.setImageBitmap(bitmap);
   }

   final ImageView imageView;
   final TargetSelectionView owner;
}
