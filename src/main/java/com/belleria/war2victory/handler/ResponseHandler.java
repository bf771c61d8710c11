/*
 * Opens a city screen in two steps. runStage chooses network requests from the current city's item
 * id, shows the loading overlay and sends the requests with this object as the callback. onResult
 * then acts on each returned protocol id: it hides the overlay and shows the matching dialog, or,
 * for 16006, sends the follow-up 16001. Request objects are fetched from NetworkManager and filled
 * before sendByIds, so that order must be kept.
 */
package com.belleria.war2victory.handler;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.StartBattleTask;
import com.belleria.war2victory.game.battle.menu.MenuOpenAction;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.march.ReinforceDialog;
import com.belleria.war2victory.game.ui.armydeploy.OfficerPanel;
import com.belleria.war2victory.game.ui.officerlist.OfficerPanelDialog;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.panel2.ResourceDistributionView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.cityproto.RequestMessage16006;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.net.message.army.RequestMessage3010;

public final class ResponseHandler implements ProtocolCallback
{
	public final void runStage()
	{
		GameActivity ctx = GameActivity.instance;

		switch (CityMenu.currentCity.data.itemId)
		{
		// Item ids 7, 14 and 22 share one path: request 3006 is given the city's record id before
		// it is sent.
		case 7: // '\007'
		case 14: // '\016'
		case 22: // '\026'
			((RequestMessage3006)NetworkManager.getInstance().createRequest(3006)).queueTime = CityMenu.currentCity.data.recordId;
			ctx.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this, new int[] {
				3006
			});
			break;

		case 1: // '\001'
			ctx.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this, new int[] {
				2027, 15006, 19005, 23002
			});
			break;

		// Ids 8 and 15 run a local action and neither show nor need the loading overlay.
		case 8: // '\b'
			(new MenuOpenAction()).onFailure();
			break;

		case 9: // '\t'
			ctx.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this, new int[] {
				11001
			});
			break;

		case 12: // '\f'
			ctx.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this, new int[] {
				2014
			});
			break;

		case 15: // '\017'
			(new StartBattleTask()).onFailure();
			break;

		case 10: // '\n'
			ctx.showLoadingOverlay();
			NetworkManager.getInstance().sendByIds(this, new int[] {
				11045, 11027
			});
			break;

		case 11: // '\013'
			// Request 16006 is filled with setRoom on the next line before the send, and its reply
			// leads to request 16001.
			ctx.showLoadingOverlay();
			((RequestMessage16006)NetworkManager.getInstance().createRequest(16006)).setRoom((byte)-1, 0, 0, 1, "");
			NetworkManager.getInstance().sendByIds(this, new int[] {
				16006
			});
			break;

		case 13: // '\r'
			ctx.showLoadingOverlay();
			((RequestMessage3010)NetworkManager.getInstance().createRequest(3010)).setLevelValue(1);
			// Six ids are sent, and 3010 was given level 1 just above; in onResult only 11027 and
			// 2005 have a case, so the other ids in this batch do nothing there.
			NetworkManager.getInstance().sendByIds(this, new int[] {
				3012, 3010, 3008, 19009, 11027, 2005
			});
			break;

		// Any other item id sends nothing and leaves the overlay untouched.
		default:
			break;
		}
	}

	@Override
	public final void onResult(ProtocolRequest message)
	{
		int pId = message.protocolId;
		GameActivity ctx = GameActivity.instance;
		switch (pId)
		{
		// The training queue panel is built for the same CityMenu.currentCity that runStage read.
		case 3006:
			(new TrainingQueuePanel(ctx, CityMenu.currentCity)).showNow();
			ctx.hideLoadingOverlay();
			break;

		// The overlay stays up here; it is hidden only when the chained 16001 reply arrives.
		case 16006:
			NetworkManager.getInstance().sendByIds(this, new int[] {
				16001
			});
			break;

		case 16001:
			ctx.hideLoadingOverlay();
			ExchangeMenu exdialog = new ExchangeMenu(ctx);
			exdialog.reset();
			exdialog.showNow();
			break;

		case 11001:
			ctx.hideLoadingOverlay();
			(new OfficerPanelDialog(GameActivity.instance)).showNow();
			break;

		case 11027:
			ctx.hideLoadingOverlay();
			(new OfficerPanel(ctx)).showNow();
			break;

		case 2005:
			ctx.hideLoadingOverlay();
			ReinforceDialog dialog = new ReinforceDialog(ctx);
			dialog.showNow();
			break;

		case 2027:
			ctx.hideLoadingOverlay();
			(new MainPanel(ctx)).showNow();
			break;

		case 2014:
			ctx.hideLoadingOverlay();
			(new ResourceDistributionView(ctx)).showNow();
			break;

		// Ids with no case here, such as 15006 or 3012, leave the overlay as it is.
		default:
			break;
		}
	}
}
