/*
 * Click handler that the detail panel attaches to its action button: each click builds a new
 * ConfirmDialog on the panel's owner context and shows it through PopupManager.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 监听详细对话框按钮的点击事件，弹出对话框
 * 
 */
final class DetailPanelConfirmListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelConfirmListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        Context context = panel.ownerContext;
        PopupManager.show(new ConfirmDialog(panel.ownerContext));
    }
}
