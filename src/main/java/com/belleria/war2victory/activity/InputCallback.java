package com.belleria.war2victory.activity;

/**
 * Receives the text the player confirmed in an input dialog.
 */
public interface InputCallback {

    void onInput(String text);
}
