/*
 * Caches a list row's five labels, badge and background view; ItemListAdapter stores it as the row
 * view's tag so recycled rows skip the view lookups.
 */
package com.belleria.war2victory.game.ui.quantity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder
{
  TextView[] labels;
  ImageView badge;
  View background;
  final ItemListAdapter adapter;
  
  ItemViewHolder(ItemListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
