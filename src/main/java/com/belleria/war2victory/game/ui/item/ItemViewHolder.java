/*
 * Caches the label and icon views of one row, found by the ids in labelIds and valueIds.
 */
package com.belleria.war2victory.game.ui.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;

public final class ItemViewHolder
{
  public final int[] labelIds = { ViewIds.holderLabelFirst, ViewIds.holderLabelSecond };
  public TextView[] labels;
  public ImageView[] icons;
  public final int[] valueIds = { ViewIds.holderIconFirst, ViewIds.holderIconSecond, ViewIds.holderIconThird };

  /**
   * Field initialisers run before this body, so both id arrays are set when the loops read them.
   * labels has three slots but only two ids, so labels[2] stays null.
   */
  public ItemViewHolder(View view)
  {
    this.labels = new TextView[3];
    this.icons = new ImageView[3];
    int i = 0;
    while (i < 2)
    {
      this.labels[i] = ((TextView)view.findViewById(this.labelIds[i]));
      i += 1;
    }
    i = 0;
    while (i < 3)
    {
      this.icons[i] = ((ImageView)view.findViewById(this.valueIds[i]));
      i += 1;
    }
  }
}
