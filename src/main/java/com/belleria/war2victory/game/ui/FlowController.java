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
import com.belleria.war2victory.net.protocol.base.GroupPacket;
import com.belleria.war2victory.net.protocol.base.PageRequest;
import com.belleria.war2victory.net.protocol.base.RefreshRequest;
import com.belleria.war2victory.net.protocol.event.EventQuery;
import com.belleria.war2victory.net.protocol.event.EventState;
import com.belleria.war2victory.net.protocol.GroupListResponse;
import com.belleria.war2victory.net.protocol.ListResponse;
import com.belleria.war2victory.net.protocol.player.GiftQuery;
import com.belleria.war2victory.net.protocol.player.PlayerInfoResponse;
import com.belleria.war2victory.net.request.ArmyMessage;
import com.belleria.war2victory.util.DialogHelper;

/**
 * Drives chained loading. Most responses send the next request, and the final step hides the
 * loading overlay or opens a panel.
 */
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
		if (instance == null)
			instance = new FlowController();
		((EventState) NetworkManager.getInstance().getProtocol(20001)).status = 0;
		stepId = 43;
		GameActivity.instance.showLoadingOverlay();
		((EventQuery) NetworkManager.getInstance().getProtocol(20002)).setType(1);
		final int[] requestIds = new int[]{19007, 19008, 20002, 11027};
		// Responses to all four requests come back to onResult on the shared instance.
		NetworkManager.getInstance().send(false, instance, requestIds);
	}

	@Override
	public final void onResult(ProtocolRequest protocolRequest)
	{
		GameActivity activity = GameActivity.instance;
		switch (protocolRequest.protocolId)
		{
			case 9001:
				if (((ArmyMessage) protocolRequest).stateCode == 1)
					activity.showLoginOverlay();
				break;

			case 11027:
				// Ignored. Returning here also leaves resultCode unchanged.
				return;

			case 19008:
				ListResponse response = (ListResponse) NetworkManager.getInstance().getProtocol(18005);
				// 18005 reads its stored request object when sent, so the count must be set first.
				response.setCount(1);
				NetworkManager.getInstance().send(false, this, new int[]{18005});
				return;

			// On success, requests page 1 of 18010 using the group count. On failure, only a
			// message is shown.
			case 18005:
				if (protocolRequest.stateCode == 1)
				{
					GroupListResponse groupListResponse = (GroupListResponse) NetworkManager.getInstance().getProtocol(18010);
					groupListResponse.setTypeAndPage(1, groupListResponse.getCount());
					NetworkManager.getInstance().send(false, this, new int[]{18010});
					return;
				}
				DialogHelper.showMessage(protocolRequest.message);
				return;

			// This ends the 19008 chain: the overlay is hidden whether the request succeeded or
			// failed.
			case 18010:
				if (protocolRequest.stateCode == 1)
				{
					if (returnRequested || retreatRequested)
					{
						// Both flags end up cleared, but the intel panel is shown only for a
						// return request.
						retreatRequested = false;
						TaskManager.getInstance().refresh();
						IntelPanel intelPanel = new IntelPanel();
						if (returnRequested)
							intelPanel.show();
						returnRequested = false;
					}
				}
				else
					DialogHelper.showMessage(protocolRequest.message);
				activity.hideLoadingOverlay();
				return;

			case 14008:
				PlayerInfoResponse playerInfoResponse = (PlayerInfoResponse) protocolRequest;
				// With no id, loads the 5024 batch directly. With an id, first queries 14010 for
				// that id.
				if (!playerInfoResponse.hasId())
				{
					((GroupPacket) NetworkManager.getInstance().getProtocol(5008)).setParams((byte) 0, 1);
					((PageRequest) NetworkManager.getInstance().getProtocol(5013)).setPage(1);
					GameActivity.instance.showLoadingOverlay();
					NetworkManager.getInstance().send(false, instance, new int[]{5024, 5001, 5013, 5032, 5008, 14001});
					return;
				}
				GiftQuery requestGift = (GiftQuery) NetworkManager.getInstance().getProtocol(14010);
				requestGift.targetId = playerInfoResponse.getId();
				NetworkManager.getInstance().send(false, this, new int[]{14010});
				break;

			case 14010:
				GiftQuery responseGift = (GiftQuery) NetworkManager.getInstance().getProtocol(14010);
				// Results 1 to 3 load the same batch as a missing id. Any other result loads
				// legion buildings instead.
				if (responseGift.result == 1 || responseGift.result == 2 || responseGift.result == 3)
				{
					((GroupPacket) NetworkManager.getInstance().getProtocol(5008)).setParams((byte) 0, 1);
					((PageRequest) NetworkManager.getInstance().getProtocol(5013)).setPage(1);
					GameActivity.instance.showLoadingOverlay();
					NetworkManager.getInstance().send(false, instance, new int[]{5024, 5001, 5013, 5032, 5008, 14001});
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
				new TransferPanel(activity).show();
				return;

			case 5008:
				// When a code is available, 5034 is refreshed before the dialog opens. Otherwise
				// the dialog opens at once. The overlay is hidden on both paths.
				if (AvailabilityChecker.getAvailableCode() != -1)
				{
					((RefreshRequest) NetworkManager.getInstance().getProtocol(5034)).prepare();
					NetworkManager.getInstance().send(false, instance, new int[]{5034});
				}
				else
				{
					GameActivity.instance.hideLoadingOverlay();
					new ScrollingPanelDialog(activity).show();
				}
				return;

			case 5034:
				GameActivity.instance.hideLoadingOverlay();
				new ScrollingPanelDialog(activity).show();
				return;
		}

		// Reached only by cases that break, or by unlisted ids. Cases that return leave resultCode
		// as it was.
		resultCode = 0;
	}
}
