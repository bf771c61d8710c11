/*
 * Outcome of a request: onSuccess on state code 1, otherwise onError with a message.
 */
package com.belleria.war2victory.game.ui.capalert;

public interface ResultCallback {
    void onSuccess();

    void onError(String message);
}
