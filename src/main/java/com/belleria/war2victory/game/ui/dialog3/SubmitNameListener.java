/*
 * Confirm-button handler for RenameDialog. It trims the input and, only if text remains, shows the
 * overlay, stores the text on the 1013 request and sends 1013 with the dialog as callback.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.ChatProtocol;

final class SubmitNameListener implements View.OnClickListener {

	SubmitNameListener(RenameDialog owner) {
		this.owner = owner;
	}
	
	final RenameDialog owner;
	
	@Override
	public final void onClick(final View view) {
		// Trimming turns "  abc " into "abc". Blank input returns without a request, even though
		// the watcher normally keeps the button disabled then.
		final String name = owner.nameInput.getText().toString().trim();
		if (name.length() > 0) {
			GameActivity.instance.showLoadingOverlay();
			((ChatProtocol) NetworkManager
					.getInstance().createRequest(1013)).setContent(name);
			NetworkManager.getInstance().sendByIdsFlagged(false, owner, new int[] {
					1013
			});
		}
	}
}
