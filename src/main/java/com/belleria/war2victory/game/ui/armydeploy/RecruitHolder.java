package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one recruit row's views, so a recycled row skips the findViewById lookups.
 */
final class RecruitHolder {
    final RecruitPanel panel;

    TextView name;
    ImageView portrait;
    ImageView rankIcon;
    TextView level;
    TextView defense;
    TextView attack;
    TextView hp;
    TextView morale;
    TextView exp;
    TextView upkeep;
    Button actionButton;
    View actionBar;

    RecruitHolder(RecruitPanel panel) {
        this.panel = panel;
    }
}
