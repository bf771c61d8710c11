/*
 * Caches the four views of one DetailAdapter row so a recycled row can be rebound without lookups;
 * the byte argument is ignored.
 */
package com.belleria.war2victory.game.ui.troop.page;

import android.widget.ImageView;
import android.widget.TextView;

final class DetailViewHolder {

    TextView title;

    TextView subtitle;

    TextView amount;

    ImageView actionButton;

    final DetailAdapter owner;

    private DetailViewHolder(DetailAdapter owner) {
        this.owner = owner;
    }

    DetailViewHolder(DetailAdapter owner, byte marker) {
        this(owner);
    }

}
