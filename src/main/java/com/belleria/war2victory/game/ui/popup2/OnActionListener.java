package com.belleria.war2victory.game.ui.popup2;

/**
 * 按钮动作回调接口。
 * 用于在按钮被点击时通知外部。
 */
public interface OnActionListener {
    
    /**
     * 当按钮被点击时调用（在弹窗隐藏之后）。
     */
    void onAction();
}
