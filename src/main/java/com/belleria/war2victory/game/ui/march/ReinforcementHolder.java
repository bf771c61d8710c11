/*
 * Caches the child views of one reinforcement row, so ReinforcementAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.ImageView;
import android.widget.TextView;

final class ReinforcementHolder {
    private final ReinforcementAdapter owner;
    ImageView badgeView;
    TextView countView;
    ImageView iconView;
    TextView nameView;
    TextView timeView;

    ReinforcementHolder(ReinforcementAdapter reinforcementAdapter) {
        owner = reinforcementAdapter;
    }
}
