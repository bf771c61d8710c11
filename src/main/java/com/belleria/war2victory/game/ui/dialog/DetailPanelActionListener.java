/*
 * Click handler for the detail panel's first button: each click builds an ActionDialog on the
 * panel's owner context and shows it through PopupManager.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 监听详细对话框按钮的点击事件，弹出对话框
 * 
 */
final class DetailPanelActionListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelActionListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Context context = panel.ownerContext;
        PopupManager.show(new ActionDialog(panel.ownerContext));
    }
}
