/*
 * Shows the loading overlay and sends upgrade request 14015 for the view's entry and selected
 * amount. The reply goes to TechUpgradeView.onResult.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.MapPositionPacket;

final class UpgradeClickListener implements View.OnClickListener {
	
	
	final TechUpgradeView owner;
	
	
	UpgradeClickListener(TechUpgradeView in) { owner = in; }
	
	@Override
	public final void onClick(View view) {
		GameActivity.instance.showLoadingOverlay();

		MapPositionPacket request = (MapPositionPacket) NetworkManager
				.getInstance()
				.createRequest(14015);
		// The id comes from techList at the stored index, not from the view's tech field. For
		// example, entry id 7 with amount 3 calls setPosition(7, 3).
		request.setPosition(owner.techList.entries.get(owner.index).id,
				owner.selectedAmount);
		NetworkManager.getInstance().sendRequests(owner,
				new ProtocolRequest[] { request });
	}
	
}
