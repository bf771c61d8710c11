/*
 * Caches the views of one PageListAdapter row in the row's tag. getView fills the texts, flag and
 * background once per inflation and the three buttons on every bind.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ListItemHolder {
   ListItemHolder(PageListAdapter adapter) {
      this.owner = adapter;
   }

   final PageListAdapter owner;
   /**
    * The five column texts, in order: rank, name, leader, score and member count.
    */
   TextView[] nameViews;
   ImageView flagImage;
   View rowBackground;
   ImageButton detailButton;
   ImageButton actionButton;
   ImageButton favoriteButton;
}
