/*
 * Click handler for the detail panel's info button: it builds an InfoDialog for the panel's owner
 * and shows it at once with showNow().
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

/**
 * 监听详细对话框按钮的点击事件
 * 
 */
final class DetailPanelInfoListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelInfoListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new InfoDialog(panel.ownerContext, panel.getOwner()).showNow();
    }
}
