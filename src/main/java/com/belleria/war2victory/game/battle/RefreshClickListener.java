/*
 * Click handler that detaches its battle panel, whichever view was clicked.
 */
package com.belleria.war2victory.game.battle;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener
{
    final BattlePanel panel;
    
    RefreshClickListener(final BattlePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onClick(final View view) {
        this.panel.detach();
    }
}
