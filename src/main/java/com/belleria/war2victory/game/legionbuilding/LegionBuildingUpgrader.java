/*
 * Runs a three-step exchange over protocol 20008 for a legion building and then shows a capability
 * alert panel. sendRequest sends the first query. onResult counts each reply and re-sends the same
 * request object with the next query parameters. On the third successful reply it hides the
 * loading overlay and opens the panel. Any reply with a state code other than 1 stops the chain
 * and shows the server message.
 */
package com.belleria.war2victory.game.legionbuilding;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.protocol.report.AlertPageRecord;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.capalert.CapAlertPanel;
import com.belleria.war2victory.game.ui.capalert.IntelSummary;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

final class LegionBuildingUpgrader implements ProtocolCallback
{
	private final NetworkManager session;
	private AlertPageRecord upgradeRequest;
	private byte step;
	final LegionBuildingView owner;

	LegionBuildingUpgrader(LegionBuildingView owner)
	{
		this.owner = owner;
		session = NetworkManager.getInstance();
		step = 0;
	}

	public final void sendRequest()
	{
		upgradeRequest = (AlertPageRecord) session.createRequest(20008);
		upgradeRequest.setQuery((byte) 0, (byte) 10, 0);
		session.sendByIdsFlagged(false, this, new int[]
		{
			upgradeRequest.protocolId
		});
	}

	@Override
	public final void onResult(ProtocolRequest response)
	{
		switch (response.protocolId)
		{
		case 20008:
			// step counts replies: query (0,10,0) is sent first, (1,0,0) after the first reply and
			// (2,10,1) after the second.
			step += 1;
			if (response.stateCode == 1)
			{
				if (step >= 3)
				{
					step = 0;
					GameActivity.instance.hideLoadingOverlay();
					new IntelSummary();
					CapAlertPanel capAlertPanel = new CapAlertPanel(GameActivity.instance);
					capAlertPanel.showNow();
				}
				else
				{
					if (step == 2)
					{
						upgradeRequest.setQuery((byte) 2, (byte) 10, 1);
					}
					else
					{
						upgradeRequest.setQuery((byte) 1, (byte) 0, 0);
					}
					session.sendByIdsFlagged(false, this, new int[]
					{
						upgradeRequest.protocolId
					});
				}
			}
			else
			{
				GameActivity.instance.hideLoadingOverlay();
				PopupManager.show(new TextPopup(GameActivity.instance, response.message));
			}
		}
	}
}
