/*
 * Confirm-button handler for the head list. It shows the overlay and passes the chosen entry's id
 * to setTargetLevel on the 1016 request. It then sends 1016 with the owning ListDialog as
 * callback, and that dialog's onResult reads request.level from the result.
 */
package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol2.UpgradeProtocol;

final class ConfirmKickListener implements View.OnClickListener {

	ConfirmKickListener(MemberClickListener owner) {
		this.owner = owner;
	}
	
	final MemberClickListener owner;
	
	@Override
	public final void onClick(final View view) {
		GameActivity.instance.showLoadingOverlay();
		((UpgradeProtocol) NetworkManager
				.getInstance().createRequest(1016)).setTargetLevel(owner.member.id);
		NetworkManager.getInstance().sendByIdsFlagged(false, owner.adapter.owner, new int[] {
				1016
		});
	}
}
