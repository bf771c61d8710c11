/*
 * Forwards text entered through the input callback, trimmed of surrounding spaces, to message
 * handler 107.
 */
package com.belleria.war2victory.game.ui.chat;

import com.belleria.war2victory.activity.InputCallback;
import com.belleria.war2victory.game.protocol.message.MessageFactory;
import com.belleria.war2victory.game.protocol.message.NoticeMessage;

final class ChatInputCallback implements InputCallback {
		
		final ChatPanel panel;
		
		private NoticeMessage requestData;
		
		ChatInputCallback(ChatPanel panel) {
			this.panel = panel;
		}

		@Override
		public final void onInput(String text) {
			// One NoticeMessage is created lazily and reused, so each call overwrites notice on
			// the same object.
			if (requestData == null) {
				requestData = new NoticeMessage();
			}
			requestData.notice = text.trim();
			MessageFactory.getInstance().getHandler(107).handle(requestData);
		}
	}
