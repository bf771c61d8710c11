package com.belleria.war2victory.game.battle;

import android.view.View;

final class ModeTwoClickListener implements View.OnClickListener
{
    final BattlePanel panel;
    
    ModeTwoClickListener(final BattlePanel panel) {
        this.panel = panel;
    }
    
    @Override
    public final void onClick(final View view) {
        // 8 is View.GONE. Both side panels are hidden before order 2 is sent for the focused unit.
        this.panel.leftPanel.setVisibility(8);
        this.panel.rightPanel.setVisibility(8);
        BattlePanel.sendOrder(this.panel, 2);
    }
}
