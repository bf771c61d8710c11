/*
 * Handles the buy button of a TradePanel: builds an IdMessage holding the panel's cityId, sets
 * mode 1 so applyPending forwards pendingBuy, and passes MessageFactory handler 74.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.IdMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class BuyClickListener implements View.OnClickListener {

    final TradePanel panel;

    BuyClickListener(TradePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View arg0) {
        panel.pendingBuy = new IdMessage();
        panel.pendingBuy.id = panel.cityId;
        panel.mode = 1;

        panel.applyPending(MessageFactory.getInstance().getHandler(74));
    }

}
