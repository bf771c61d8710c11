/*
 * Handles a reward entry's selection by showing the loading overlay, writing the entry id into the
 * count field of the 10003 request object, and sending 10003 with a SubmitResultHandler for the
 * page to handle the reply.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.rank.ArmyList;

final class OptionSelectListener implements OptionSelectedCallback {

	final TaskDetailPage page;
	
	OptionSelectListener(TaskDetailPage page) {
		this.page = page;
	}
	
	@Override
	public final void onSelect(int entryId) {
		GameActivity.instance.showLoadingOverlay();
		ArmyList request = (ArmyList) NetworkManager.getInstance().createRequest(10003);
		request.count = entryId;/// 奖励条目ID
		NetworkManager.getInstance().sendByIdsFlagged(false,
				new SubmitResultHandler(page), new int[] { 10003 });
	}/// end method onSelect(int entryId)
	
}
