package com.belleria.war2victory.game.ui.chat;

import android.widget.PopupWindow;

import com.belleria.war2victory.DrawableIds;

/**
 * 聊天面板弹出窗口的关闭事件监听器。
 * 窗口关闭时将展开图标恢复为收起状态。
 */
final class ChatDismissListener implements PopupWindow.OnDismissListener {
    // 聊天面板实例，用于访问其中的 UI 控件
    final ChatPanel chat;

    /**
     * 构造函数：接收聊天面板实例用于后续 UI 操作。
     *
     * @param chat 当前聊天界面对象
     */
    ChatDismissListener(ChatPanel chat) {
        this.chat = chat;
    }

    /**
     * 当弹出窗口关闭时调用，更新展开图标。
     */
    @Override
	public final void onDismiss() {
        // Runs on every dismissal, including outside touches, so the icon always returns to the
        // collapsed image.
        this.chat.expandIcon.setImageResource(DrawableIds.aM);
    }
}
