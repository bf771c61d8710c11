/*
 * Click handler for the detail panel's third footer button: each click opens a TabPanel for the
 * panel's owner and shows it right away.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

/**
 * 监听详细对话框按钮的点击事件，打开对话框
 * 
 */
final class DetailPanelTabListener implements View.OnClickListener {
    final MemberDetailPanel panel;

    DetailPanelTabListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        new TabPanel(panel.ownerContext, panel.getOwner()).showNow();
    }
}
