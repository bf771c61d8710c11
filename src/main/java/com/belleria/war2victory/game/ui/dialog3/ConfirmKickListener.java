package com.belleria.war2victory.game.ui.dialog3;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.core.net.player.ChangeHeadProtocol;

final class ConfirmKickListener implements View.OnClickListener {

	ConfirmKickListener(MemberClickListener owner) {
		this.owner = owner;
	}
	
	final MemberClickListener owner;
	
	@Override
	public final void onClick(final View view) {
		GameActivity.instance.showLoadingOverlay();
		((ChangeHeadProtocol) NetworkManager
				.getInstance().createRequest(1016)).setHeadId(owner.member.headId);
		NetworkManager.getInstance().sendByIdsFlagged(false, owner.adapter.owner, new int[] {
				1016
		});
	}
}
