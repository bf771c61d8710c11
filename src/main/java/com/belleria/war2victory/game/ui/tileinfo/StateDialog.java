/*
 * Confirmation popup for an army action on the unit held by the 15002 request object. The
 * constructor picks the message and the action kind from that unit's state and from
 * OfficerPanel.selectedInfo.type. onFirstAction sends request 2004 with the kind and the unit's
 * position. onResult shows the server message when the 2004 reply has state code -2. Otherwise it
 * requests ids 2001 and 1005, clears a tile on the game panel and shows a sent notice; the later
 * 1005 result refreshes the main UI side panel when one exists.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.city.ArmyActionRequest;
import com.belleria.war2victory.net.model.FieldUnit;
import com.belleria.war2victory.net.model.UnitCommandProtocol;
import com.belleria.war2victory.game.ui.cityinfo.OfficerPanel;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

public final class StateDialog extends MessagePopup implements ProtocolCallback {
	/**
	 * Request object for 2004, taken at construction but filled only when the user confirms.
	 */
	private final ArmyActionRequest info;
	private final FieldUnit status;
	/**
	 * When no constructor branch matches, kind keeps its default 0, the same value the third
	 * branch sets, but no message text is set.
	 */
	private byte kind; // 类型
	private final Context ownerContext;

	public StateDialog(Context context) {
		super(context);
		this.ownerContext = context;
		info = (ArmyActionRequest) NetworkManager.getInstance()
				.createRequest(2004);
		UnitCommandProtocol protocol = (UnitCommandProtocol) NetworkManager
				.getInstance().createRequest(15002);
		status = (FieldUnit) protocol.command;
		// State 0 wins over the officer type. Only a non-zero state consults
		// OfficerPanel.selectedInfo.type, where type 0 gives kind 2 and type 1 gives kind 0.
		if (status.state == 0) {
			setMessageText(ownerContext.getText(StringIds.armyActionPrefix).toString()
					+ ownerContext.getText(StringIds.armyActionKindOneTitle).toString() + " "
					+ ownerContext.getText(StringIds.armyActionKindOneText).toString());
			kind = 1;
		} else if (OfficerPanel.selectedInfo.type == 0) {
			setMessageText(ownerContext.getText(StringIds.armyActionPrefix).toString()
					+ ownerContext.getText(StringIds.armyActionKindTwoTitle).toString() + " "
					+ ownerContext.getText(StringIds.armyActionKindTwoText).toString());
			kind = 2;
		} else if (OfficerPanel.selectedInfo.type == 1) {
			setMessageText(ownerContext.getText(StringIds.armyActionPrefix).toString()
					+ ownerContext.getText(StringIds.armyActionKindZeroTitle).toString() + " "
					+ ownerContext.getText(StringIds.armyActionKindZeroText).toString());
			kind = 0;
		}
	}

	@Override
	public final void onFirstAction() {
		// posX and posY are read at confirm time from the unit object captured in the constructor.
		info.setActionArgs(kind, status.posX, status.posY);
		GameActivity.instance.showLoadingOverlay();
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2004 });
	}

	@Override
	public final void onResult(ProtocolRequest request) {
		switch (request.protocolId) {
			case 1005:
				if (MainUiManager.getInstance().sidePanel != null) {
					MainUiManager.getInstance().sidePanel.refresh();
				}
				break;

			case 2004:
				GameActivity.instance.hideLoadingOverlay();

				// State code -2 shows the server's message text and sends nothing further.
				if (request.stateCode == -2) {
					TextPopup textPopup = new TextPopup(ownerContext,
							request.message);
					PopupManager.show(textPopup);
				} else {
					// Passing this dialog as handler is what brings the 1005 case above into play
					// once that reply arrives.
					NetworkManager.getInstance().sendByIdsFlagged(
							false,
							this,
							new int[] { 2001, 1005 });
					// The tile to clear is read from the 2004 request object's resultCode and
					// resultValue after the reply, not from status.
					GameActivity.instance.getGameState().getPanel()
							.clearTile(info.resultCode, info.resultValue);
					TextPopup textPopup = new TextPopup(ownerContext,
							StringIds.armyActionSent);
					PopupManager.show(textPopup);
				}
				break;
		}
	}
}
