/*
 * Builds one cell view for a TrainingPanel from an ItemInfo: a frame chosen by value, an icon and
 * a description label. It also serves as the loader's callback. The loaded flag lets only the
 * first non-null bitmap reach the icon, whether it comes back at once or is delivered later.
 */
package com.belleria.war2victory.game.ui.item;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.war2victory.DrawableIds;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.BitmapCallback;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.engine.ImageLoader;
import com.belleria.war2victory.e.a.report.ItemInfo;

final class ImageCellHolder
  implements BitmapCallback
{
  final TrainingPanel owner;

  private final RelativeLayout root;
  
  private final ImageView frame;
  
  private final ImageView icon;
  
  private final TextView label;
  boolean loaded;
  
  public ImageCellHolder(TrainingPanel page, ItemInfo itemInfo)
  {
    owner = page;
    root = ((RelativeLayout)View.inflate(owner.getContext(), LayoutIds2.imageCell, null));
    frame = ((ImageView)root.findViewById(ViewIds.cellFrame));
    // Values up to 500 use the low frame and higher ones the high frame; e.g. 500 gives low and
    // 501 gives high.
    if (itemInfo.value <= 500) {
      frame.setBackgroundResource(DrawableIds.cellFrameLow);
    } else {
      frame.setBackgroundResource(DrawableIds.cellFrameHigh);
    }
    icon = ((ImageView)root.findViewById(ViewIds.cellIcon));
    Bitmap bitmap = ImageLoader.loadImageAsync(itemInfo.name, ImageCategory.cimelia, this);
    // Checking loaded also covers a callback that already set the icon during loadImageAsync.
    if ((bitmap != null) && (!loaded))
    {
      icon.setImageBitmap(bitmap);
      loaded = true;
    }
    label = ((TextView)root.findViewById(ViewIds.cellLabel));
    label.setText(itemInfo.description);
  }
  
  public final View getView()
  {
    return root;
  }
  
  @Override
  public final void onBitmapLoaded(Bitmap bitmap)
  {
    if ((bitmap != null) && (!loaded))
    {
      icon.setImageBitmap(bitmap);
      loaded = true;
    }
  }
}
