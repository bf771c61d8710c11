/*
 * Sends request 14010 with the selected index of the transfer tab's PlayerInfoResponse as armyId,
 * under the loading overlay. TransferView is passed as handler and reads the reply's formation and
 * strength as the tile to focus.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.view.View;
import android.view.View.OnClickListener;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;

//提交
final class SubmitClickListener implements OnClickListener {
	final TransferView view;

	SubmitClickListener(TransferView tabItem) {
		view = tabItem;
	}

	@Override
	public final void onClick(View v) {
		GameActivity.instance.showLoadingOverlay();
		ArmyDetailPacket sendCostProtocol = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
        sendCostProtocol.armyId = view.info.getSelectedIndex();
		NetworkManager.getInstance().sendByIdsFlagged(false, view, new int[] { 14010 });
	}
}
