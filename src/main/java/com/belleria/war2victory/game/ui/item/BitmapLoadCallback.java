/*
 * Receives a bitmap that loaded asynchronously and sets it on the ImageView given at construction.
 * RewardItemDialog passes its icon view here, so a bitmap that arrives later replaces the default
 * icon.
 */
package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class BitmapLoadCallback
  implements BitmapCallback
{
  final RewardItemDialog owner;
  final ImageView view;

  BitmapLoadCallback(RewardItemDialog owner, ImageView view)
  {
    this.owner = owner;
    this.view = view;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap)
  {
    this.view.setImageBitmap(bitmap);
  }
}
