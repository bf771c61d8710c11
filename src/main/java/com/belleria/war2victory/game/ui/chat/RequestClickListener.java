/*
 * On click, shows the loading overlay and sends protocol 13001 with a RequestResponseHandler as
 * callback. That handler hides the overlay, then opens the info page on success or shows an error
 * otherwise.
 */
package com.belleria.war2victory.game.ui.chat;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

final class RequestClickListener implements View.OnClickListener {
		
		final ChatPanel panel;
		
		RequestClickListener(ChatPanel panel) {
			this.panel = panel;
		}

		@Override
		public final void onClick(View v) {
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false, new RequestResponseHandler(this),
					new int[]{13001});
		}
	}
