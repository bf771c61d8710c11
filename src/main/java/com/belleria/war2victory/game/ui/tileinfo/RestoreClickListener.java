/*
 * Returns a FieldCollectPanel to its idle controls. It first removes the panel as a TickScheduler
 * observer so it stops being notified. It then restores the status text and buttons and hides the
 * stop, extend and timer views. Finally it sends request 15008 with the field id under the loading
 * overlay.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.MessageProtocol;
import com.belleria.war2victory.game.timer.TickScheduler;

final class RestoreClickListener implements OnClickListener {
	final FieldCollectPanel host;

	RestoreClickListener(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final void onClick(View view) {
		TickScheduler.getInstance().deleteObserver(host);
		host.statusText.setVisibility(View.VISIBLE);
		// The start button reappears only when eventCount is zero or less; otherwise its
		// visibility is left as it was.
		if (host.collectInfo.eventCount <= 0) {
			host.startButton.setVisibility(View.VISIBLE);
		}
		host.collectButton.setVisibility(View.VISIBLE);
		host.stopButton.setVisibility(View.GONE);
		host.extendButton.setVisibility(View.GONE);
		host.collectTimeHint.setVisibility(View.GONE);
		host.collectTimeText.setVisibility(View.GONE);

		MessageProtocol message = (MessageProtocol) NetworkManager.getInstance().createRequest(15008);
		message.code = host.collectInfo.fieldId;
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, host, new int[] { 15008 });
	}
}
