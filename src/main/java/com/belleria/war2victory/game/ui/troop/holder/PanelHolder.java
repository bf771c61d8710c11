/*
 * Holds the button and container views for one row of a RewardListAdapter, with a reference back
 * to that adapter; the byte argument is ignored.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import android.view.ViewGroup;
import android.widget.Button;

final class PanelHolder {

    Button button;
    
    ViewGroup container;

    final RewardListAdapter owner;
    
    private PanelHolder(RewardListAdapter parent) {
        this.owner = parent;
    }

    PanelHolder(RewardListAdapter parent, byte marker) {
        this(parent);
    }
    
}
