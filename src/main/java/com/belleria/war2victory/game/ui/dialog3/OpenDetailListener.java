/*
 * Callback for PlayerInfoView's action-button request. On any result, whatever its id, it hides
 * the overlay and opens a SeekBarDialog over the view's owner.
 */
package com.belleria.war2victory.game.ui.dialog3;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

final class OpenDetailListener implements ProtocolCallback {

	OpenDetailListener(PlayerInfoView owner) {
		this.owner = owner;
	}
	
	final PlayerInfoView owner;
	
	@Override
	public final void onResult(final ProtocolRequest req) {
		GameActivity.instance.hideLoadingOverlay();
		new SeekBarDialog(owner.context, owner.getOwner()).showNow();
	}
}
