/*
 * Click handler for CountPanel's third filter button. It fills the panel's shared intelligence
 * state with type 113, a slot built from 3 and the panel owner's popup. Then it attaches the panel
 * to handler 113.
 */
package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.state.Slot;

final class MinusSixListener implements View.OnClickListener {
    final CountPanel owner;

    MinusSixListener(CountPanel countPanel) {
        owner = countPanel;
    }

    @Override
    public final void onClick(View view) {
        owner.intelligence.type = 113;

        Slot slot = new Slot((byte) 3);
        owner.intelligence.slot = slot;

        owner.intelligence.popup = owner.getOwner();

        owner.attachTo(MessageFactory.getInstance().getHandler(113));
    }
}
