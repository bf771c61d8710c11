/*
 * Handles the request button of a TradePanel: builds a TextMessage with the unit title and flag 1,
 * sets mode 0 so applyPending forwards pendingSell, and passes handler 92.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.TextMessage;

final class FirstTypeClickListener implements View.OnClickListener {

    final TradePanel panel;

    FirstTypeClickListener(TradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        panel.pendingSell = new TextMessage();
        panel.pendingSell.text = panel.data.unit.title;
        panel.pendingSell.flag = 1;
        panel.mode = 0;

        panel.applyPending(MessageFactory.getInstance().getHandler(92));
    }

}
