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
        // 8 is View.GONE. Both side panels are hidden before switching to mode 2.
        this.panel.leftPanel.setVisibility(8);
        this.panel.rightPanel.setVisibility(8);
        this.panel.selectMode(2);
    }
}
