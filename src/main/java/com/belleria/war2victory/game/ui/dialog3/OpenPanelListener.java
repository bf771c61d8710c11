/*
 * Callback used by refreshProfile. It ignores results until the 1017 one arrives, so the overlay
 * stays up through the 1005 result; then it hides the overlay and opens an IdInputDialog linked to
 * the PlayerInfoView.
 */
package com.belleria.war2victory.game.ui.dialog3;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class OpenPanelListener implements ProtocolCallback {

	OpenPanelListener(PlayerInfoView owner) {
		this.owner = owner;
	}
	
	final PlayerInfoView owner;
	
	@Override
	public final void onResult(final ProtocolRequest req) {
		if (req.protocolId == 1017) {
			GameActivity.instance.hideLoadingOverlay();
			new IdInputDialog(owner.context, owner.getOwner(), owner).showNow();
		}
	}
}
