/*
 * Routes the three chat tab buttons by view id. The first opens an InputDialog over the panel's
 * pager adapter, and the second and third switch the panel to mode 1 and mode 0.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.InputDialog;

final class TabButtonClickListener implements View.OnClickListener {
	
	final ChatPanel panel;
	
	TabButtonClickListener(ChatPanel panel) {
		this.panel = panel;
	}
	
	public final void onClick(View v) {
		
		// Input focus is dropped before any tab action, including for ids that match no tab.
		panel.clearInputFocus();
		
		int buttonId = v.getId();
		if (buttonId == ChatPanel.tabIds[0]) {
			InputDialog dialog = new InputDialog(panel.pagerAdapter);
			PopupManager.show(dialog);
		} else if (buttonId == ChatPanel.tabIds[1]) {
			panel.setMode((byte) 1);
		} else if (buttonId == ChatPanel.tabIds[2]) {
			panel.setMode((byte) 0);
		}
	}
}
