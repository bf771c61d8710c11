/*
 * Makes a tapped non-system message the chat panel's reply target, passing the sender name and the
 * message timestamp as the reply id.
 */
package com.belleria.war2victory.game.ui.chat;

import com.belleria.war2victory.game.message.MessageItem;
import com.belleria.war2victory.game.message.SelectionListener;

final class ChatMessageListener implements SelectionListener {

	final ChatPanel chat;

	ChatMessageListener(final ChatPanel chat) {
		this.chat = chat;
	}

	@Override
	public final void onSelect(final MessageItem item) {
		if (!item.system) {
			this.chat.setReplyTo(item.name, item.timestamp);
		}
	}
}
