package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

/**
 * Sets the bitmap on the ImageView it was built with once the async load completes. The owner
 * field is not read here.
 */
final class BitmapLoadCallback
  implements BitmapCallback
{
  final RewardItemDialog owner;
  final ImageView view;

  BitmapLoadCallback(RewardItemDialog paramRewardItemDialog, ImageView paramImageView)
  {
    this.owner = paramRewardItemDialog;
    this.view = paramImageView;
  }

  @Override
  public final void onBitmapLoaded(Bitmap paramBitmap)
  {
    this.view.setImageBitmap(paramBitmap);
  }
}
