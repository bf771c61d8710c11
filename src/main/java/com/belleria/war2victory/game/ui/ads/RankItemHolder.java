/*
 * Holds a rank row's icon, name and value views so RankAdapter can rebind a recycled row without
 * new lookups.
 */
package com.belleria.war2victory.game.ui.ads;

import android.widget.ImageView;
import android.widget.TextView;

final class RankItemHolder {
    ImageView iconView;
    TextView valueView;
    TextView nameView;
    final RankAdapter adapter;

    RankItemHolder(RankAdapter adapter) {
        this.adapter = adapter;
    }
}
