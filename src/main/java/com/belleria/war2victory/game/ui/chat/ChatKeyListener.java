/*
 * Key handler for the emoji panel: the menu key closes a showing emoji popup and resets the expand
 * icon, and every key is consumed.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.KeyEvent;
import android.view.View;

import com.belleria.war2victory.DrawableIds;

final class ChatKeyListener implements View.OnKeyListener {
    final ChatPanel chat;

    ChatKeyListener(final ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU
                && this.chat.emojiPopup != null
                && this.chat.emojiPopup.isShowing()) {
        	this.chat.expandIcon.setImageResource(DrawableIds.aM);
            this.chat.emojiPopup.dismiss();
        }
        // Returning true consumes all keys here, not only the menu key.
        return true;
    }
}
