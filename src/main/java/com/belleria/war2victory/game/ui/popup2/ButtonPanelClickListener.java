/*
 * Click handler for a ButtonPanel button: it asks PopupManager to hide the popup, then runs the
 * panel's OnActionListener if one is set.
 */
package com.belleria.war2victory.game.ui.popup2;

import android.view.View;

final class ButtonPanelClickListener implements View.OnClickListener {
    
    // 所属的按钮面板
    final ButtonPanel panel;

    /**
     * 构造点击监听器，绑定到指定的按钮面板。
     *
     * @param panel 要监听点击的按钮面板实例
     */
    ButtonPanelClickListener(final ButtonPanel panel) {
        this.panel = panel;
    }

    /**
     * 处理按钮点击事件：隐藏弹窗并触发回调。
     *
     * @param view 被点击的按钮视图
     */
    @Override
    public final void onClick(final View view) {
        // 隐藏当前弹窗（全局静态弹窗管理器）
        PopupManager.hide();
        
        // 如果设置了自定义监听器，则回调其 onAction 方法
        if (this.panel.listener != null) {
            // The action runs even when the current content blocks closing, because hide reports
            // nothing back.
            this.panel.listener.onAction();
        }
    }
}
