/*
 * Caches one filter cell's icon and checkbox; ItemGridAdapter stores it as the view tag.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.CheckBox;
import android.widget.ImageView;

final class GridViewHolder {
    final ItemGridAdapter owner;
    ImageView icon;
    CheckBox checkBox;

    GridViewHolder(ItemGridAdapter owner) {
        this.owner = owner;
    }
}
