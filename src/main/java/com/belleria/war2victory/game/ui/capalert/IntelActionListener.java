package com.belleria.war2victory.game.ui.capalert;

/**
 * Hears the outcome of an intel detail request (20009): the report arrived, or the error text.
 */
public interface IntelActionListener {
    void onReport();

    void onError(String message);
}
