/*
 * Drives troop-training and schedule-lookup chains. accept stores the incoming packet, writes its
 * data into the first request and sends it, and onResult sends follow-up ids until one ends the
 * chain. Types 3 and 83 differ only in their first request (3001 or 3004); a state of 1 then sends
 * 3005 and 3006, 3006 sends 1005 and 2026, and 2026 shows the training queue and a notice. Types
 * 17 and 34 go through 8019, whose state id chooses between the tech, training and city-item
 * follow-ups. trainingInfo, location, unitInfo and eventType are read back in onResult, so they
 * reflect the latest accept.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.protocol.message.BattleMessage;
import com.belleria.war2victory.game.protocol.message.LookupMessage;
import com.belleria.war2victory.game.protocol.message.Packet;
import com.belleria.war2victory.game.protocol.message.PacketSink;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.state.TrainRequest;
import com.belleria.war2victory.game.ui.dialog2.PromptDialog;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.queue.TechDialog;
import com.belleria.war2victory.game.ui.resource.ResourcePanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.message.StateMessage;
import com.belleria.war2victory.net.message.army.ArmyPacket;
import com.belleria.war2victory.net.message.army.TrainingPacket;
import com.belleria.war2victory.util.UiUtils;

public final class TrainingEvent implements ProtocolCallback, GameEventHandler, PacketSink {

	private final String tag = "TrainingEvent";
	/** 练兵信息 */
	private BattleMessage trainingInfo;
	private LookupMessage unitInfo;

	private CityBuilding location;
	/**
	 * Type of the latest packet; the 2026 and 4001 results branch on it.
	 */
	private int eventType;

	@Override
	public final void onResult(final ProtocolRequest request) {

		final GameActivity view = GameActivity.instance;

		// dispatch on the protocol id of the finished request
		switch (request.protocolId) {
			case 2026:
				// Type 34 reaches 2026 through 8019 (state id 16, flag 1) and then 3006. Here it
				// only resumes the top popup before the shared resource refresh.
				if (eventType == 34) {
					PopupView.resumeTop();
					view.hideLoadingOverlay();
				} else if (eventType == 3 || eventType == 83) {
					MainUiManager.getInstance().refreshTasksDelayed();
					trainingInfo.queue.onResume();
					trainingInfo.queue.showNow();
					view.hideLoadingOverlay();

					int messageId = StringIds.trainingNoticeSpecial;
					if (location.data.itemId == 14) {
						messageId = StringIds.trainingNoticeSpecial;
					} else {
						messageId = StringIds.trainingNotice;
					}
					PopupManager.show(new TextPopup(view, messageId));
				}
				// Resource state and bars refresh on every 2026 result, whatever the packet type.
				ResourcePanel resourcePanel = ResourcePanel.getInstance();
				ResourceManager resourceManager = ResourceManager.getInstance();
				resourceManager.refresh();
				resourcePanel.updateBars();
				break;
			case 3001:
			case 3004:
				// Only state 1 continues the chain; any other state just hides the overlay without
				// a message.
				if (request.stateCode == 1) {
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 3005, 3006 });
				} else {
					view.hideLoadingOverlay();
				}
				break;
			case 3006:
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005, 2026 });
				// The city refresh runs right after 1005 and 2026 are queued, without waiting
				// for their results.
				GameActivity.instance.getGameState().getCityLayer().refreshCityStates();
				break;
			case 4001:
				switch (eventType) {
					case 17:
						TechDialog techDialog = new TechDialog(view);
						techDialog.showNow();
						break;
					default:
						break;
				}
				// TechDialog opens only for type 17, but every 4001 result refreshes the city states and
				// hides the overlay.
				GameActivity.instance.getGameState().getCityLayer().refreshCityStates();
				view.hideLoadingOverlay();
				break;
			case 4002:
				// 4002, 4003 and 4004 all end by requesting 4001, whose result refreshes the city
				// and hides the overlay; 4002 also sends four other ids ahead of it.
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8005, 12001, 12005, 2003, 4001 });
				break;
			case 4003:
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 4001 });
				break;
			case 4004:
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 17001, 4001 });
				break;
			case 8019:
				StateMessage message = (StateMessage) request;
				// State code -2 is checked before the state id. It ends with a prompt dialog,
				// whatever state id the result carries.
				if (message.stateCode == -2) {
					view.hideLoadingOverlay();
					PopupManager.show(new PromptDialog(view));
					break;
				}

				if (message.stateId == 101) {
					// For state id 101, 1005 is sent before the state code is read, so it goes out
					// even when the code is -1.
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 1005 });

					switch (message.stateCode) {
						case -1:
							view.hideLoadingOverlay();
							PopupManager.show(new TextPopup(view, message.message));
							break;
						case 1:
							NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 4001 });
							break;
						default:
							view.hideLoadingOverlay();
							break;
					}
				} else if (message.stateId == 16) {
					// For state id 16, a flag of 1 joins the training chain at 3006, and -1 shows
					// the title text.
					if (message.flag == -1) {
						view.hideLoadingOverlay();
						PopupManager.show(new TextPopup(view, message.title));
					} else if (message.flag == 1) {
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 3006 });
					}
				} else if (message.stateId == 2) {
					if (message.flag == -1) {
						view.hideLoadingOverlay();
						PopupManager.show(new TextPopup(view, message.title));
					} else if (message.flag == 1) {
						NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2003 });
						// unitInfo.entry is the schedule entry that was sent with 8019; it is
						// removed from the city items as 2003 is sent.
						UiUtils.removeCityItem(unitInfo.entry);
					}
				}
				break;
			case 11010:
			case 11011:
				// 11010 and 11011 lead to 11027, whose result hides the overlay and resumes the
				// top popup.
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 2024, 17001, 11027 });
				break;
			case 11027:
				view.hideLoadingOverlay();
				PopupView.resumeTop();
				break;
			default:
				break;
		}
	}

	@Override
	public final void accept(final Packet packet) {
		final GameActivity view = GameActivity.instance;
		eventType = packet.getType();
		switch (eventType) {
			case 3:
				trainingInfo = (BattleMessage) packet;
				location = trainingInfo.building;
				TrainingPacket request1 = (TrainingPacket) NetworkManager.getInstance().createRequest(3001);
				// The troop's x, y and z go into armyId, targetX and targetY, in that order.
				TrainRequest coord = trainingInfo.troop;
				request1.armyId = coord.x;
				request1.targetX = coord.y;
				request1.targetY = coord.z;
				view.showLoadingOverlay();
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 3001 });
				break;
			case 17:
			case 34:
				view.showLoadingOverlay();
				StateMessage request2 = (StateMessage) NetworkManager.getInstance().createRequest(8019);
				view.showLoadingOverlay();
				// unitInfo is kept for the state id 2 path in onResult, which removes its entry
				// from the city items.
				unitInfo = (LookupMessage) packet;
				// The schedule entry is written into the 8019 request before it is sent by id; onResult
				// casts that result back to StateMessage.
				request2.setFrom(unitInfo.entry);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 8019 });
				break;
			case 83:
				trainingInfo = (BattleMessage) packet;
				location = trainingInfo.building;
				ArmyPacket request3 = (ArmyPacket) NetworkManager.getInstance().createRequest(3004);
				// Type 83 hands the whole troop request to 3004 through fromState, rather than
				// setting fields one by one as type 3 does.
				request3.fromState(trainingInfo.troop);
				view.showLoadingOverlay();
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 3004 });
				break;
			default:
				break;
		}
	}
}
