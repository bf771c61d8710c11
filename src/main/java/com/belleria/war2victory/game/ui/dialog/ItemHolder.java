/*
 * Caches the views of one item list row, so ItemListAdapter2.getView can rebind a recycled row
 * through its tag without finding them again.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemHolder
{
  final ItemListAdapter2 owner;
  
  TextView priceText;
  
  TextView nameText;
  
  TextView countText;
  
  ImageView icon;
  ImageButton viewButton;
  TextView ownerText;
  ImageButton deleteButton;
  
  ItemHolder(final ItemListAdapter2 owner) {
    this.owner = owner;
  }
}
