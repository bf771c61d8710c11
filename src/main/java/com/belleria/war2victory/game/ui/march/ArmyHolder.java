/*
 * Caches the child views of one army row, so ArmyAdapter can rebind a recycled row without looking
 * them up again.
 */
package com.belleria.war2victory.game.ui.march;

import android.widget.ImageView;
import android.widget.TextView;

/**
 *
 * 我的军队列表项表示单元
 */
final class ArmyHolder {
    private final ArmyAdapter owner;
    ImageView actionView;
    TextView countView;
    ImageView iconView;
    TextView nameView;
    TextView timeView;

    ArmyHolder(ArmyAdapter armyAdapter) {
        owner = armyAdapter;
    }
}
