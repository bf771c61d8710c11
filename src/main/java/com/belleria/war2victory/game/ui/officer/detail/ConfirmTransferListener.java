/*
 * Opens a confirmation dialog with the confirmTransfer text and hands it a
 * ConfirmedTransferListener, which sends the order only when the player confirms.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.util.DialogHelper;

final class ConfirmTransferListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	ConfirmTransferListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		DialogHelper.showConfirmForResId(StringIds.confirmTransfer, new ConfirmedTransferListener(this));
	}
}
