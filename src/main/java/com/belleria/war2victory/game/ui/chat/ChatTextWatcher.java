/*
 * Keeps the chat panel's input state in step with edits: each change clears selectedId, atMode and
 * the special text color, and the send button is enabled only while the text is not empty.
 */
package com.belleria.war2victory.game.ui.chat;

import android.text.Editable;
import android.text.TextWatcher;

import com.belleria.war2victory.ColorIds;

final class ChatTextWatcher implements TextWatcher {
    final ChatPanel chat;

    ChatTextWatcher(final ChatPanel chat) {
        this.chat = chat;
    }

	@Override
	public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
	}

	/**
	 * This also runs for programmatic setText, so callers must set selectedId, atMode or the color
	 * after calling setText.
	 */
	@Override
	public final void beforeTextChanged(final CharSequence text, final int start, final int before, final int count) {
        this.chat.selectedId = -1L;
        this.chat.atMode = false;
        this.chat.inputText.setTextColor(this.chat.context.getResources().getColor(ColorIds.n));
    }

    @Override
    public final void afterTextChanged(final Editable text) {
        this.chat.sendButton.setEnabled(text.length() > 0);
    }
}
