/*
 * Sends a 14024 command for one officer when the row's status button is clicked. The command
 * carries the player's selected index, the officer id and the request state the row was bound
 * with. The loading overlay is shown first, and the adapter's owner panel is passed as the
 * callback for the reply.
 */
package com.belleria.war2victory.game.ui.officer;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.OfficerCommandRequest;
import com.belleria.war2victory.net.packet2.OfficerInfo;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;

final class OfficerStatusListener implements View.OnClickListener {
	final OfficerListAdapter2 adapter;
	final long officerId;
	final OfficerInfo officer;

	OfficerStatusListener(OfficerListAdapter2 adapter, long officerId,
			final OfficerInfo officer) {
		this.adapter = adapter;
		this.officerId = officerId;
		this.officer = officer;
	}

	@Override
	public final void onClick(View v) {
		GameActivity.instance.showLoadingOverlay();

		// The 14024 request object is filled in place and then sent by id, so it must be set
		// before the send call.
		final OfficerCommandRequest cmd = (OfficerCommandRequest) NetworkManager
		.getInstance().createRequest(14024);

		// The 14008 object is read only for its selected index.
		PlayerInfoResponse player = (PlayerInfoResponse) NetworkManager.getInstance().createRequest(
				14008);
		cmd.set(player.getSelectedIndex(), this.officerId, this.officer.requestState);
		NetworkManager.getInstance().sendByIdsFlagged(false, adapter.owner,
				new int[] { 14024 });
	}
}
