/*
 * Click handler for OrderPanel's first filter button. It fills the panel's shared intelligence
 * state with type 0x70, a slot built from 1 and the panel owner's popup. Then it attaches the
 * panel to the 0x70 message handler.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.Slot;

final class CancelOrderListener implements View.OnClickListener {
    final OrderPanel owner;

    CancelOrderListener(OrderPanel orderPanel) {
        owner = orderPanel;
    }

    @Override
    public final void onClick(View view) {
        owner.intelligence.type = 0x70;

        Slot slot = new Slot((byte) 1);
        owner.intelligence.slot = slot;

        owner.intelligence.popup = owner.getOwner();

        owner.attachTo(MessageFactory.getInstance().getHandler(0x70));
    }
}
