/*
 * Header click handler that clears input focus, switches the expand icon and opens the emoji
 * popup.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

import com.belleria.war2victory.DrawableIds;

final class ChatOpenClickListener implements View.OnClickListener {
    final ChatPanel chat;

    ChatOpenClickListener(final ChatPanel chat) {
        this.chat = chat;
    }

    @Override
    public final void onClick(final View view) {
    	this.chat.inputText.clearFocus();
    	this.chat.expandIcon.setImageResource(DrawableIds.aN);
    	// Gravity 51 is TOP|LEFT, so popupX and popupY are offsets from the top-left corner.
    	this.chat.emojiPopup.showAtLocation(this.chat.rootView, 51, this.chat.popupX, this.chat.popupY);
    }
}
