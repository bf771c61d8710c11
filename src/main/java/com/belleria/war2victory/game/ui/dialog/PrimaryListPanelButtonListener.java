/*
 * Click handler for the primary list panel's footer button: it shows a SendInputDialog built on
 * the panel's context with type 1, the same type the panel loads.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 监听初级列表对话框按钮的点击事件
 * 
 */
final class PrimaryListPanelButtonListener implements View.OnClickListener {
    final PrimaryListPanel panel;

    PrimaryListPanelButtonListener(PrimaryListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        PopupManager.show(new SendInputDialog(panel.context, (byte) 1));
    }
}
