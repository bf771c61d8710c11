/*
 * Sends the request for protocol 16003, filled with a MoveInfo's start and target coordinates. Its
 * result triggers a second send for protocols 2026 and 1005. When 1005 answers, the loading
 * overlay is hidden and the map view goes back. A failure shows the overlay again and repeats the
 * whole chain from onTick.
 */
package com.belleria.war2victory.game.battle.march.action;

import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.battle.march.data.MoveInfo;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.cityproto.MoveRequest;

public final class RetreatAction extends BaseTask {
	private final MoveInfo info;
	
	public RetreatAction(final MoveInfo info) {
		this.info = info;
	}
	
	@Override
	public final void onTick() {
		final MoveRequest request = (MoveRequest) NetworkManager.getInstance().createRequest(16003);
		request.setPosition(this.info.mapX, this.info.mapY, this.info.targetX, this.info.targetY);
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 16003 });
	}
	
	@Override
	public final void onResult(final ProtocolRequest request) {
		switch (request.protocolId) {
			case 16003:
				// This result does not close anything; only the 1005 result at the end of this
				// chained send hides the overlay and leaves the view.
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
		this.activity.showLoadingOverlay();
		this.onTick();
	}
}
