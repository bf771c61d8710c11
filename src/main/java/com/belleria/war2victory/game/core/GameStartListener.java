package com.belleria.war2victory.game.core;

/**
 * Told when the state manager lets the game start, e.g. after the channel login finished.
 */
public interface GameStartListener {

    public void startGame();
}
