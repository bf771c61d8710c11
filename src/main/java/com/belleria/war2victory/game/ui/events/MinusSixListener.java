package com.belleria.war2victory.game.ui.events;

import android.view.View;

import com.belleria.war2victory.game.handler.registry.HandlerRegistry;
import com.belleria.war2victory.game.state.Slot;

/**
 * Runs handler 113 with slot 3, using this panel's popup as the count popup.
 */
final class MinusSixListener implements View.OnClickListener {
    final CountPanel owner;

    MinusSixListener(CountPanel countPanel) {
        owner = countPanel;
    }

    @Override
    public final void onClick(View view) {
        // The id, slot and popup are stored on the shared state before the handler runs.
        owner.intelligence.handlerId = 113;

        Slot slot = new Slot((byte) 3);
        owner.intelligence.slot = slot;

        owner.intelligence.countPopup = owner.getPopupView();

        owner.runHandler(HandlerRegistry.getInstance().getHandler(113));
    }
}
