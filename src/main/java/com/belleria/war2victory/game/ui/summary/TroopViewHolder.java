package com.belleria.war2victory.game.ui.summary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row views of a TroopAdapter row, kept in the row tag.
 */
final class TroopViewHolder {
    final TroopAdapter adapter;
    View background;
    TextView name;
    ImageView icon;
    ImageView levelIcon;
    TextView typeText;
    TextView levelText;
    TextView stat1;
    TextView stat2;
    TextView stat3;
    View hiddenView;

    TroopViewHolder(final TroopAdapter adapter) {
        this.adapter = adapter;
    }
}
