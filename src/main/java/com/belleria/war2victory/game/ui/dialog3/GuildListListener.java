/*
 * Sends one batch request for five protocol ids with itself as callback, behind the loading
 * overlay. When the 1017 result comes back, it opens a TaskPage.
 */
package com.belleria.war2victory.game.ui.dialog3;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;

public final class GuildListListener implements ProtocolCallback {

	public final void reload() {
		GameActivity.instance.showLoadingOverlay();
		final NetworkManager networkManager = NetworkManager.getInstance();
		networkManager.sendByIdsFlagged(false, this, new int[] {
				8005,
				25001,
				1015,
				1005,
				1017
		});
	}

	@Override
	public final void onResult(final ProtocolRequest req) {
		// The overlay is hidden on any result, not only 1017, so an earlier result in the batch
		// already removes it.
		GameActivity.instance.hideLoadingOverlay();
		
		if (1017 == req.protocolId) {
			new TaskPage().showNow();
		}
	}
}
