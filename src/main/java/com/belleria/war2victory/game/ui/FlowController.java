/*
 * Drives chains of protocol requests, where each result handler configures and sends the next
 * request with this object as its callback. start resets the alarm level, sets the alarm list
 * filter, shows the loading overlay and sends four requests. The 19008 result leads to 18005 and
 * then to 18010, which hides the overlay. The 14008 and 14010 branch either loads legion buildings
 * or sends a batch of six requests. The 5008 result from that batch ends, directly or through
 * 5034, in a ScrollingPanelDialog. The static flags are shared with other code and are read and
 * cleared at 18010.
 */
package com.belleria.war2victory.game.ui;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingQuery;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.task.TaskManager;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.ArmyResponse;
import com.belleria.war2victory.net.packet.GroupPacket;
import com.belleria.war2victory.net.packet.ReinforceResponse;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.protocol.report.AlarmLevelProtocol;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.util.DialogHelper;

public final class FlowController implements ProtocolCallback
{
	public static int resultCode;
	public static boolean retreatRequested = false;
	public static boolean returnRequested = false;
	public static boolean enabled = true;

	private static FlowController instance;

	private static int stepId;

	private FlowController()
	{
	}

	// Resets the event state and requests the startup protocols
	public final static void start()
	{
		GameActivity activity = GameActivity.instance;
		// Created lazily here because the private constructor is called nowhere else, and the
		// sends below need it as their callback.
		if (instance == null)
			instance = new FlowController();
		((AlarmLevelProtocol) NetworkManager.getInstance().createRequest(20001)).alarmLevel = 0;
		stepId = 43;
		GameActivity.instance.showLoadingOverlay();
		((AlarmListProtocol) NetworkManager.getInstance().createRequest(20002)).setFilter(1);
		// Results for these ids come back through onResult. There, 11027 is ignored and 19008
		// starts the list chain.
		final int[] requestIds = new int[]{19007, 19008, 20002, 11027};
		NetworkManager.getInstance().sendByIdsFlagged(false, instance, requestIds);
	}

	@Override
	public final void onResult(ProtocolRequest protocolRequest)
	{
		GameActivity activity = GameActivity.instance;
		switch (protocolRequest.protocolId)
		{
			case 9001:
				// A 9001 result with state 1 shows the login overlay, then leaves the switch and
				// resets resultCode.
				if (((ArmyMessage) protocolRequest).stateCode == 1)
					activity.showLoginOverlay();
				break;

			case 11027:
				// Returns without touching resultCode.
				return;

			case 19008:
				// createRequest returns the shared request object for an id. It is configured here
				// and then sent by id alone.
				ListResponse response = (ListResponse) NetworkManager.getInstance().createRequest(18005);
				response.setCount(1);
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18005});
				return;

			case 18005:
				if (protocolRequest.stateCode == 1)
				{
					GroupListResponse groupListResponse = (GroupListResponse) NetworkManager.getInstance().createRequest(18010);
					// Uses type 1 and the request's own current count.
					groupListResponse.setTypeAndPage(1, groupListResponse.getCount());
					NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{18010});
					return;
				}
				DialogHelper.showMessage(protocolRequest.message);
				return;

			case 18010:
				if (protocolRequest.stateCode == 1)
				{
					// Only a successful list with a pending request consumes the flags.
					// retreatRequested is always cleared, and returnRequested is cleared after it
					// decides whether the IntelPanel is shown at once.
					if (returnRequested || retreatRequested)
					{
						retreatRequested = false;
						TaskManager.getInstance().refresh();
						IntelPanel intelPanel = new IntelPanel();
						if (returnRequested)
							intelPanel.showNow();
						returnRequested = false;
					}
				}
				else
					DialogHelper.showMessage(protocolRequest.message);
				// Hides the overlay on both success and failure, which ends the chain begun in
				// start.
				activity.hideLoadingOverlay();
				return;

			case 14008:
				PlayerInfoResponse playerInfoResponse = (PlayerInfoResponse) protocolRequest;
				// With no selection, it sets slot 0 of 5008 to 1 and the mode of 5013 to 1, then
				// sends the six-request batch. With a selection, it requests 14010 for the
				// selected index.
				if (!playerInfoResponse.hasSelection())
				{
					((GroupPacket) NetworkManager.getInstance().createRequest(5008)).setSlotValue((byte) 0, 1);
					((ArmyResponse) NetworkManager.getInstance().createRequest(5013)).setMode(1);
					GameActivity.instance.showLoadingOverlay();
					NetworkManager.getInstance().sendByIdsFlagged(false, instance, new int[]{5024, 5001, 5013, 5032, 5008, 14001});
					return;
				}
				ArmyDetailPacket requestGift = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
				requestGift.armyId = playerInfoResponse.getSelectedIndex();
				NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[]{14010});
				break;

			case 14010:
				// Reads the stored 14010 request object rather than the argument. Types 1 to 3
				// send the same batch as an empty selection, and any other type loads legion
				// buildings and then resets resultCode.
				ArmyDetailPacket responseGift = (ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010);
				if (responseGift.type == 1 || responseGift.type == 2 || responseGift.type == 3)
				{
					((GroupPacket) NetworkManager.getInstance().createRequest(5008)).setSlotValue((byte) 0, 1);
					((ArmyResponse) NetworkManager.getInstance().createRequest(5013)).setMode(1);
					GameActivity.instance.showLoadingOverlay();
					NetworkManager.getInstance().sendByIdsFlagged(false, instance, new int[]{5024, 5001, 5013, 5032, 5008, 14001});
					return;
				}
				else
				{
					LegionBuildingQuery legionBuildingQuery = new LegionBuildingQuery();
					legionBuildingQuery.load();
				}
				break;

			case 24006:
				activity.hideLoadingOverlay();
				new TransferPanel(activity).showNow();
				return;

			case 5008:
				// A code of -1 skips request 5034 and shows the dialog at once. Any other code
				// resets and sends 5034, whose result shows the same dialog. Both paths hide the
				// overlay.
				if (AvailabilityChecker.getAvailableCode() != -1)
				{
					((ReinforceResponse) NetworkManager.getInstance().createRequest(5034)).reset();
					NetworkManager.getInstance().sendByIdsFlagged(false, instance, new int[]{5034});
				}
				else
				{
					GameActivity.instance.hideLoadingOverlay();
					new ScrollingPanelDialog(activity).showNow();
				}
				return;

			case 5034:
				GameActivity.instance.hideLoadingOverlay();
				new ScrollingPanelDialog(activity).showNow();
				return;
		}

		// Reached only by cases that break (9001, the 14008 selection path and the 14010 fallback)
		// and by ids with no case.
		resultCode = 0;
	}
}
