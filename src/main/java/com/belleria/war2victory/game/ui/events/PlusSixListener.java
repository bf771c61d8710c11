package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.handler.registry.HandlerRegistry;
import com.belleria.war2victory.game.state.Slot;

/**
 * Runs handler 113 with slot 2, using this panel's popup as the count popup.
 */
final class PlusSixListener implements View.OnClickListener {
    final CountPanel owner;

    PlusSixListener(CountPanel countPanel) {
        owner = countPanel;
    }

    @Override
    public final void onClick(View view) {
        // The handler id and slot go on the shared state before the handler is fetched and run.
        owner.intelligence.handlerId = 113;
        Slot slot = new Slot((byte) 2);
        owner.intelligence.slot = slot;
        owner.intelligence.countPopup = owner.getPopupView();
        owner.runHandler(HandlerRegistry.getInstance().getHandler(113));
    }
}
