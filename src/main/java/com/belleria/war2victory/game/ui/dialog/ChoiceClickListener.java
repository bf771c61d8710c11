/*
 * Handles the confirm button of ChoiceDialog. It takes the player id from the PlayerInfo returned
 * for request id 24002 and sends the dialog's selected option in an ItemRequest.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.view.View;

import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.game.service.action.payload.ItemRequest;
import com.belleria.war2victory.game.network.task.UploadTask;

final class ChoiceClickListener implements View.OnClickListener {
	final ChoiceDialog owner;

	ChoiceClickListener(ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		PlayerInfo playerInfo = (PlayerInfo) NetworkManager.getInstance().createRequest(24002);
		ItemRequest itemRequest = new ItemRequest();
		itemRequest.playerId = playerInfo.playerId;
		// The index sent is one-based: selectedIndex 0, the default before any selection, sends 1,
		// and the last option, 3, sends 4.
		itemRequest.index = (byte) (owner.selectedIndex + 1);
		new UploadTask(itemRequest).onFailure();
	}
}
