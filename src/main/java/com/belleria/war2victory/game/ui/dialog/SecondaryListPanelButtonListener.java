/*
 * Click handler for the secondary list panel's footer button: each click shows a SendInputDialog
 * on the panel's owner context with type 2, the same type the panel loads.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;

/**
 * 监听二级列表对话框按钮的点击事件
 * 
 */
final class SecondaryListPanelButtonListener implements View.OnClickListener {
    final SecondaryListPanel panel;

    SecondaryListPanelButtonListener(SecondaryListPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        Context context = panel.ownerContext;
        PopupManager.show(new SendInputDialog(panel.ownerContext, (byte) 2));
    }
}
