/*
 * Lets the keyboard's send action behave like the send button, except that the message list is not
 * refreshed.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SendOnEnterListener implements TextView.OnEditorActionListener {
	
	final ChatPanel panel;
	
	SendOnEnterListener(ChatPanel panel) {
		this.panel = panel;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only IME_ACTION_SEND is consumed by returning true; other actions return false so the
		// editor's default handling runs. Empty text only disables the button.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			String text = panel.inputText.getText().toString();
			if (text.length() > 0) {
				panel.sendMessage(panel.mode2, text, panel.selectedId);
				panel.inputText.setText("");
				panel.sendButton.setEnabled(false);
			} else {
				panel.sendButton.setEnabled(false);
			}
			return true;
		}
		return false;
	}
}
