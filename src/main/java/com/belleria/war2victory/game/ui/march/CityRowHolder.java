/*
 * Holds the child views of one city list row so CityListAdapter.getView can rebind a recycled row
 * without calling findViewById again. The adapter fills every field before storing the holder as
 * the row's tag.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class CityRowHolder {
   ImageView icon;
   TextView nameText;
   TextView tagText;
   TextView stateText;
   TextView timeText;
   TextView firstAmountText;
   TextView secondAmountText;
   Button firstButton;
   Button secondButton;
   final CityListAdapter owner;

   CityRowHolder(CityListAdapter owner) {
      this.owner = owner;
   }
}
