/*
 * On a reward row click, shows the loading overlay, sets page parameters from the reward's kind
 * and id on the request object for id 7007, and sends it. RewardMessageListener receives the reply
 * and hides the overlay again.
 */
package com.belleria.war2victory.game.ui.trade;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.RewardEntry;
import com.belleria.war2victory.net.protocol.social.InfoRequest;

final class RewardClickListener implements View.OnClickListener {
	final RewardAdapter	adapter ;
	final RewardEntry	reward ;
	
	RewardClickListener(RewardAdapter adapter, RewardEntry reward) {
		this.adapter = adapter ;
		this.reward = reward ;
	}
	
	@Override public final void onClick(View view) {
		RewardAdapter panel ;
		RewardEntry   entry ;
		InfoRequest request ;
		
		panel = this.adapter ;
		entry = this.reward ;
		
		GameActivity.instance.showLoadingOverlay() ;
		
		request = (InfoRequest)NetworkManager.getInstance().createRequest(7007) ;
		request.setPage(entry.kind, entry.id) ;
		NetworkManager.getInstance().sendByIdsFlagged(false, new RewardMessageListener(panel), new int[]{7007}) ;
	}
}
