/*
 * Stops the chat panel's historyController whenever the input field's focus changes, because
 * hasFocus is never checked.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

final class ChatFocusListener implements View.OnFocusChangeListener {
    final ChatPanel chat;

    ChatFocusListener(final ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public final void onFocusChange(final View view, final boolean hasFocus) {
        this.chat.historyController.stop();
    }
}
