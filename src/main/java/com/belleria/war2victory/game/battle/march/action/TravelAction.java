/*
 * Sends the request for protocol 16004, carrying a MoveInfo's start and target coordinates. Its
 * result starts a follow-up send of 2026 and 1005, and the 1005 result hides the loading overlay
 * and takes the map view back. On failure the overlay is shown again and onTick resends from the
 * start.
 */
package com.belleria.war2victory.game.battle.march.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.battle.march.data.MoveInfo;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.cityproto.AttackRequest;

public final class TravelAction extends BaseTask {
	private final MoveInfo info;
	
	public TravelAction(final MoveInfo info) {
		this.info = info;
	}
	
	@Override
	public final void onTick() {
		final AttackRequest request = (AttackRequest) NetworkManager.getInstance().createRequest(16004);
		request.setTarget(this.info.mapX, this.info.mapY, this.info.targetX, this.info.targetY);
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 16004 });
	}
	
	@Override
	public final void onResult(final ProtocolRequest request) {
		switch (request.protocolId) {
			case 16004:
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2026, 1005 });
				break;
			case 1005:
				this.activity.hideLoadingOverlay();
				this.info.mapView.goBack();
				break;
		}
	}
	
	@Override
	public final void onFailure() {
		// The overlay stays up until the retried chain reaches the 1005 result, which is the only
		// place it is hidden again.
		this.activity.showLoadingOverlay();
		this.onTick();
	}
}
