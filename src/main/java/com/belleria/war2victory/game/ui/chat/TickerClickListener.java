/*
 * Opens the chat panel returned by its getInstance when the ticker strip is clicked.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

final class TickerClickListener implements View.OnClickListener {
		
		final ChatTicker panel;

		TickerClickListener(ChatTicker panel) {
			this.panel = panel;
		}

		@Override
		public final void onClick(View v) {
			ChatPanel.getInstance().showNow();
		}
	}
