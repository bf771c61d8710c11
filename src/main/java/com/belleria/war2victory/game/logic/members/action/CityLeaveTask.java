/*
 * Sends move request 8021 with type 101 for one army, and on its reply requests 1005 and 8020. The
 * 8020 reply refreshes buffs, the top popup and the side panel, hides the loading overlay and
 * shows a bonus notice.
 */
package com.belleria.war2victory.game.logic.members.action;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.ArmyMovePacket;
import com.belleria.war2victory.game.network.task.BaseTask;
import com.belleria.war2victory.game.state.BuffManager;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.trade.BonusNoticeDialog;

public final class CityLeaveTask extends BaseTask {
	private int moveType;
	private int armyId;

	public CityLeaveTask(final int armyId) {
		this.moveType = 101;
		this.armyId = armyId;
	}

	@Override
	public final void onTick() {
		final ArmyMovePacket move;
		(move = (ArmyMovePacket) NetworkManager.getInstance().createRequest(8021)).setChannel(this.moveType,
				this.armyId);
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8021 });
	}

	@Override
	public final void onResult(final ProtocolRequest protocol) {
		switch (protocol.protocolId) {
		case 8020:
			BuffManager.getInstance().refresh();
			PopupView.resumeTop();
			MainUiManager.getInstance().refreshSidePanel();
			GameActivity.instance.hideLoadingOverlay();
			PopupManager.show(new BonusNoticeDialog(GameActivity.instance));
			break;
		case 8021:
			// Only 8020 from this batch has a case, so the 1005 reply has no effect here.
			NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 8020 });
			break;
		}
	}

	@Override
	public final void onFailure() {
		GameActivity.instance.showLoadingOverlay();
		this.onTick();
	}
}
