/*
 * Attached by bind to recallIcon; a click shows the loading overlay and sends request 8007 with
 * the panel as callback, whose onResult hides the overlay and opens OfficerDetailDialog.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.TargetRequest;

final class RecallClickListener implements View.OnClickListener {
	final DetailViewHolder owner;
	
	RecallClickListener(DetailViewHolder owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();
		TargetRequest request = (TargetRequest) NetworkManager.getInstance().createRequest(8007);
		request.setSize(7);
		// The panel, not this listener, receives the reply.
		NetworkManager.getInstance().sendRequests(owner.owner, new ProtocolRequest[] { request });
	}
}
