package com.belleria.war2victory.game.core;

import com.belleria.war2victory.game.common.Finishable;

/**
 * The session a state manager's unit action finishes; finishing it starts the game on the
 * listener it was made for.
 */
public final class ActionContext implements Finishable {

    private final GameStartListener listener;

    public ActionContext(final GameStartListener listener) {
        this.listener = listener;
    }

    @Override
    public final void finish() {
        listener.startGame();
    }
}
