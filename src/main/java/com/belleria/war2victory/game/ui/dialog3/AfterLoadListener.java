/*
 * Protocol callback for PlayerInfoView's btn_dismiss request. When the 1017 result arrives, it
 * hides the loading overlay and opens a RenameDialog linked to that view. Results with other ids
 * are ignored, so the overlay stays up until 1017 comes.
 */
package com.belleria.war2victory.game.ui.dialog3;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class AfterLoadListener implements ProtocolCallback {

	AfterLoadListener(PlayerInfoView owner) {
		this.owner = owner;
	}
	final PlayerInfoView owner;
	
	@Override
	public final void onResult(final ProtocolRequest req) {
		if (req.protocolId == 1017) {
			GameActivity.instance.hideLoadingOverlay();
			new RenameDialog(owner.context, owner.getOwner(), owner).showNow();
		}
	}
}
