/*
 * Receives the loaded icon for a QuantityPage and places it in the ImageView captured when the
 * callback was made, replacing the default icon shown meanwhile.
 */
package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belleria.war2victory.engine.BitmapCallback;

final class IconLoadCallback
  implements BitmapCallback
{
  final QuantityPage owner;
  final ImageView icon;

  IconLoadCallback(QuantityPage page, ImageView imageView)
  {
    this.owner = page;
    this.icon = imageView;
  }
  
  @Override
  public final void onBitmapLoaded(Bitmap bitmap)
  {
    icon.setImageBitmap(bitmap);
  }
}
