/*
 * Posts the shown officer to chat as a ChatEntry of type 2 carrying uid, name and level, calling
 * ChatSendRequest's onFailure directly.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import android.view.View;

import com.belleria.war2victory.game.logic.chat.model.ChatEntry;
import com.belleria.war2victory.game.chat.request.ChatSendRequest;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;

final class ShareListener implements View.OnClickListener {
	final OfficerActionPanel owner;
	
	ShareListener(OfficerActionPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClick(View view) {
		// createSummaryView attaches this to the share bar's button for viewTypes 0, 1, 2, 4, 6, 7
		// and 9.
		OfficerInfo info = owner.detailData.general;
		ChatEntry entry = new ChatEntry();
		entry.id = info.uid;
		entry.name = info.name;
		entry.type = 2;
		entry.level = info.level;
		(new ChatSendRequest(entry)).onFailure();
	}
}
