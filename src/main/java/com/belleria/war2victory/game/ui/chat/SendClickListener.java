/*
 * Sends the input text in the panel's current mode to the selected target and clears the field.
 * The send button is then disabled and the message list refreshed even when nothing was typed.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

public final class SendClickListener implements View.OnClickListener {

	final ChatPanel panel;

	protected SendClickListener(ChatPanel panel) {
		this.panel = panel;
	}

	public final void onClick(View v) {
		String text = panel.inputText.getText().toString();
		if (text.length() > 0) {
			panel.sendMessage(panel.mode2, text, panel.selectedId);
			panel.inputText.setText("");
		}
		panel.sendButton.setEnabled(false);
		panel.refreshMessageList();
	}
}
