/*
 * Holds the four views of one reward cell, cached on the cell's tag by DispatchArmyAdapter to
 * spare repeated lookups.
 */
package com.belleria.war2victory.game.ui.dispatch;

import android.widget.ImageView;
import android.widget.TextView;

final class DispatchArmyViewHolder {
	public TextView nameText;
   public ImageView iconView;
   public ImageView stateIcon;
   public TextView countText;
   final DispatchDialog owner;

   DispatchArmyViewHolder(DispatchDialog owner) {
      this.owner = owner;
   }
}
