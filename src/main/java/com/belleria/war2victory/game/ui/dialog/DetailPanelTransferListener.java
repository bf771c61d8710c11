/*
 * Click handler for the detail panel's transfer button. It starts an OpenTroopTask for the panel's
 * owner with the panel's type value, which is 1 by default.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.network.task.OpenTroopTask;

/**
 * 监听详细对话框按钮的点击事件
 * 
 */
final class DetailPanelTransferListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelTransferListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new OpenTroopTask(panel.getOwner(), panel.type).onFailure();
    }
}
