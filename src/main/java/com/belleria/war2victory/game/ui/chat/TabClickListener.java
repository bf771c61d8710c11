/*
 * Switches the chat panel among categories 0, 1 and 2 by the clicked view id, after clearing input
 * focus.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	
	final ChatPanel panel;
	
	TabClickListener(ChatPanel panel) {
		this.panel = panel;
	}
	
	public final void onClick(View v) {
		
		panel.clearInputFocus();
		
		int buttonId = v.getId();
		if (buttonId == ChatPanel.categoryIds[0]) {
			panel.setCategory((byte) 0);
		} else if (buttonId == ChatPanel.categoryIds[1]) {
			panel.setCategory((byte) 1);
		} else if (buttonId == ChatPanel.categoryIds[2]) {
			// Only category 2 marks system messages read, and it does so before setCategory.
			panel.markSystemRead();
			panel.setCategory((byte) 2);
		}
	}
}
