/*
 * Click handler for OrderPanel's second filter button. It fills the panel's shared intelligence
 * state with type 0x70, a slot built from 2 and the panel owner's popup. Then it attaches the
 * panel to the 0x70 message handler.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.Slot;

final class SendOrderListener implements View.OnClickListener {
    final OrderPanel owner;

    SendOrderListener(OrderPanel orderPanel) {
        owner = orderPanel;
    }

    @Override
    public final void onClick(View view) {
        owner.intelligence.type = 0x70;

        Slot slot = new Slot((byte) 2);
        owner.intelligence.slot = slot;

        owner.intelligence.popup = owner.getOwner();

        owner.attachTo(MessageFactory.getInstance().getHandler(0x70));
    }
}
