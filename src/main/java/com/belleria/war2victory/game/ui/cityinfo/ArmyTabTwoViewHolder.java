/*
 * Holds the icon, name and count views of one ArmyTabTwoAdapter row, cached on the row's tag for
 * reuse.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import android.widget.ImageView;
import android.widget.TextView;

final class ArmyTabTwoViewHolder {
    ImageView icon;
    final ArmyTabTwoAdapter owner;
    TextView name;
    TextView count;

    ArmyTabTwoViewHolder(final ArmyTabTwoAdapter owner) {
        this.owner = owner;
    }
}
