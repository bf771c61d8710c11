/*
 * Holds the views of one inflated city row. It is stored as the row's tag so CityListAdapter can
 * refill a recycled row without calling findViewById again.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {

    final CityListAdapter adapter;

    CheckBox checkBox;
    ImageView ownerIcon;
    ImageView allianceIcon;
    TextView nameView;
    TextView coordsView;
    TextView statusView;
    TextView rangeView;
    TextView levelView;
    TextView troopsView;
    ImageView extraIcon;

    CityViewHolder(CityListAdapter adapter ) {
        this.adapter = adapter;
    }
}
