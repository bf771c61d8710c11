package com.belleria.war2victory.game.ui.building;

import android.widget.ImageView;
import android.widget.TextView;

import com.belleria.war2victory.layout.view.GradientTextView;

/**
 * Views of one level-up requirement row, kept as the row's tag.
 */
final class RequirementViewHolder {

    final LevelUpRequirementAdapter owner;

    ImageView iconImage;
    TextView nameText;
    GradientTextView valueText;
    ImageView statusImage;

    RequirementViewHolder(LevelUpRequirementAdapter owner) {
        this.owner = owner;
    }
}
