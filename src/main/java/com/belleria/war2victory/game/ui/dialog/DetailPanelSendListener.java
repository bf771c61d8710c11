/*
 * Click handler for the detail panel's move button. It starts a ShowDetailTask with the panel's
 * owner and its x and y coordinates, which are -1 and -1 when the panel comes from the
 * one-argument constructor.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.network.task.ShowDetailTask;

/**
 * 监听详细对话框按钮的点击事件
 * 
 */
final class DetailPanelSendListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelSendListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new ShowDetailTask(panel.getOwner(), panel.x, panel.y).onFailure();
    }
}
