/*
 * Pairs an update notice with a text message, both delivered to one listener.
 */
package com.belleria.war2victory.game.ui.capalert;

public interface StatusListener {
    void onUpdate();

    void onMessage(String message);
}
