/*
 * Reset-button handler that passes the click to ArmyDetailDialog.confirmReset for its dialog.
 */
package com.belleria.war2victory.game.ui.armydeploy;

import android.view.View;

/**
 * 重置
 */
final class ResetListener implements View.OnClickListener {
    final ArmyDetailDialog panel;

    ResetListener(ArmyDetailDialog panel) {
        super();
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // 点击按钮
        ArmyDetailDialog.confirmReset(panel);
    }
}
