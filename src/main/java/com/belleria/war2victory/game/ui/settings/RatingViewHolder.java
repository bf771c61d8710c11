/*
 * Caches the name view and the three rating bars of one rating row, so RatingListAdapter can
 * rebind a recycled row without calling findViewById again.
 */
package com.belleria.war2victory.game.ui.settings;

import android.widget.RatingBar;
import android.widget.TextView;

final class RatingViewHolder {
    TextView nameView;
    RatingBar[] ratingBars;
    final RatingListAdapter owner;

    RatingViewHolder(RatingListAdapter ratingListAdapter) {
        this.owner = ratingListAdapter;
    }
}
