/*
 * Click handler for the detail panel's close button: each click starts a new OpenShopTask for the
 * panel's owner by calling its onFailure().
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.network.task.OpenShopTask;

/**
 * 监听详细对话框按钮的点击事件
 * 
 */
final class DetailPanelCloseListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelCloseListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new OpenShopTask(panel.getOwner()).onFailure();
    }
}
