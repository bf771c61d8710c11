/*
 * Sends request 15007 with a FieldCollectPanel's field id. The stop button is hidden and the
 * loading overlay shown before the send, with the panel passed to the send call.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.StateRequestProtocol;

final class SendClickListener implements OnClickListener {
	final FieldCollectPanel host;

	SendClickListener(FieldCollectPanel panel) {
		host = panel;
	}

	@Override
	public final void onClick(View button) {
		GameActivity.instance.showLoadingOverlay();
		host.stopButton.setVisibility(View.GONE);
		StateRequestProtocol stateRequestProtocol = (StateRequestProtocol) NetworkManager.getInstance().createRequest(
				15007);
		stateRequestProtocol.value = host.collectInfo.fieldId;

		NetworkManager.getInstance().sendByIdsFlagged(false, host, new int[] { 15007 });
	}
}
