/*
 * Handles the cancel button of a TradePanel; it matches the request button's listener except that
 * the TextMessage carries flag 2 instead of 1.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TextMessage;

final class SecondTypeClickListener implements View.OnClickListener {

    final TradePanel panel;

    SecondTypeClickListener(TradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        panel.pendingSell = new TextMessage();
        panel.pendingSell.text = panel.data.unit.title;
        panel.pendingSell.flag = 2;
        panel.mode = 0;

        panel.applyPending(MessageFactory.getInstance().getHandler(92));
    }

}
