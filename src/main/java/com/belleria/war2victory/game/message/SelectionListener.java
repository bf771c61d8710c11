package com.belleria.war2victory.game.message;

/**
 * 选中按钮事件, 回调外部接口.
 */
public interface SelectionListener {

    /**
     * 选中.
     */
    void onSelect(MessageItem item);
}
