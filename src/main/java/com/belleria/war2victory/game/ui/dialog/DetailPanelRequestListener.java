/*
 * Click handler for the detail panel's second footer button. It wraps the panel's owner and its
 * current availability state in an ItemSelectMessage and passes it to the handler registered for
 * message 80.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.ItemSelectMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

/**
 * 监听详细对话框按钮的点击事件，交给消息 80 的处理者
 * 
 */
final class DetailPanelRequestListener implements View.OnClickListener {
    final MemberDetailPanel panel;
    private ItemSelectMessage request;

    DetailPanelRequestListener(MemberDetailPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        // A fresh message is built on each click, so this field only keeps the last one handled.
        request = new ItemSelectMessage();
        request.view = panel.getOwner();
        request.index = panel.state;
        MessageFactory.getInstance().getHandler(80).handle(request);
    }
}
