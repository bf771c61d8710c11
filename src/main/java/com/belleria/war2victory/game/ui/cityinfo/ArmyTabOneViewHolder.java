/*
 * Caches the icon, name and count views of one ArmyTabOneAdapter row so recycled rows skip view
 * lookups.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.widget.ImageView;
import android.widget.TextView;

final class ArmyTabOneViewHolder {
    ImageView icon;
    final ArmyTabOneAdapter owner;
    TextView name;
    TextView count;

    ArmyTabOneViewHolder(final ArmyTabOneAdapter owner) {
        this.owner = owner;
    }
}
