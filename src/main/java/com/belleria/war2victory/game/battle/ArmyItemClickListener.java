/*
 * Handles taps on an army marker's icon. A tap counts only while the marker is clickable, the
 * battle is not finished and the countdown is above 5. If battleInfo.loyalty is 2 it shows a
 * popup; otherwise it focuses the tapped unit and opens that side's order panel.
 */
package com.belleria.war2victory.game.battle;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class ArmyItemClickListener implements View.OnClickListener
{
    final ArmyItem army;
    final BattlePanel panel;
    
    ArmyItemClickListener(final ArmyItem army, final BattlePanel panel) {
        this.army = army;
        this.panel = panel;
    }
    
    @Override
    public final void onClick(final View view) {
        if (this.army.clickable && !this.army.panel.finished) {
            if (this.army.panel.countdown > 5) {
                if (this.army.panel.battleInfo.loyalty == 2) {
                    PopupManager.show(new TextPopup(GameActivity.instance, StringIds.battle_order_unavailable));
                }
                else if (this.army.side == 0) {
                    this.army.panel.lastRound = this.army.round;
                    this.army.panel.focusUnit = this.army.panel.leftUnits[this.army.slotIndex];
                    this.army.panel.leftPanel.setVisibility(0);
                }
                else {
                    this.army.panel.lastScore = this.army.round;
                    this.army.panel.focusUnit = this.army.panel.rightUnits[this.army.slotIndex];
                    this.army.panel.rightPanel.setVisibility(0);
                }
            }
        }
    }
}
