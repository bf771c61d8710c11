/*
 * Passes the chat panel's current reply target to message handler 88 each time the bound view is
 * clicked.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

import com.belleria.war2victory.game.protocol.message.MailMessage;
import com.belleria.war2victory.game.protocol.message.MessageFactory;

final class ChannelClickListener implements View.OnClickListener {

	final ChatPanel panel;
	
	MailMessage requestData;

	ChannelClickListener(ChatPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		// The request is built once; later clicks reuse it and only refresh mailId and content
		// from the panel.
		if (requestData == null) {
			requestData = new MailMessage();
			requestData.mailType = 2;
			requestData.view = panel;
		}
		requestData.mailId = panel.replyToId;
		requestData.content = panel.replyToName;
		MessageFactory.getInstance()
				.getHandler(88).handle(requestData);
	}
}
