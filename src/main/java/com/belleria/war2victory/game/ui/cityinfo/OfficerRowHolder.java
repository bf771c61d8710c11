/*
 * Holder for the views of one officer row, with the OfficerListAdapter that made it.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one officer row, kept as the row's tag.
 */
final class OfficerRowHolder {

    /**
     * Fixed at construction; every view field starts null until something assigns it.
     */
    final OfficerListAdapter owner;

    View rowView;
    View badge;
    ImageView portrait;
    ImageView classIcon;
    TextView classText;
    TextView nameText;
    TextView levelText;
    TextView valueA;
    TextView valueB;
    TextView valueC;

    OfficerRowHolder(OfficerListAdapter owner) {
        this.owner = owner;
    }
}
