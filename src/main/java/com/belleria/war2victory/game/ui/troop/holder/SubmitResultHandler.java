package com.belleria.war2victory.game.ui.troop.holder;

import java.util.ArrayList;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.message.MissionMapResponse;
import com.belleria.war2victory.protocol.rank.ArmyList;
import com.belleria.war2victory.protocol.rank.HeroSkill;
import com.belleria.war2victory.game.ui.item.ItemEntry;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.util.DialogHelper;
import com.belleria.war2victory.StringIds;

/**
 * Handles the reward chain. A successful 10003 reply shows the rewards and starts a 22002 refresh,
 * and the 22002 reply ends the chain.
 */
final class SubmitResultHandler implements ProtocolCallback {

	final TaskDetailPage page;

	SubmitResultHandler(TaskDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onResult(ProtocolRequest request) {

		switch (request.protocolId) {
		case 10003: {
			ArmyList response = (ArmyList) request;
			// A refused claim shows the server's message and ends the chain.
			if (response.stateCode != 1) {
				GameActivity.instance.hideLoadingOverlay();
				DialogHelper.showMessage(request.message);
				break;
			}
			ArrayList gainList = new ArrayList();
			// Each entry becomes one ItemInfo, in the same order as the response.
			for (int i = 0; i < response.items.size(); i++) {
				HeroSkill heroSkill = (HeroSkill) response.items.get(i);
				ItemEntry item = new ItemEntry();
				item.title = heroSkill.name;
				item.count = heroSkill.value;
				// level is stored in price, and quality 1 maps to enabled true.
				item.price = heroSkill.level;
				item.description = heroSkill.desc;
				item.enabled = heroSkill.state == 1 ? true : false;
				gainList.add(item);
			}
			RewardDialog rewardDic = new RewardDialog(page.context, gainList,
					page.context.getString(StringIds.rewardDialogTitle));
			GameActivity activity = GameActivity.instance;
			PopupManager.show(rewardDic);
			// 完成后刷新页面
			((MissionMapResponse) NetworkManager.getInstance().createRequest(
					22002)).count = page.taskId;
			// This handler is the callback, so the 22002 reply comes back here and not to the
			// page.
			NetworkManager.getInstance().sendByIds(this, new int[] { 22002 });
			break;
		}
		case 22002:
			// Hides the overlay shown by OptionSelectListener.
			GameActivity.instance.hideLoadingOverlay();
			// stateCode 1 shows a fixed text chosen by the task type. Any other code shows the message from
			// the request.
			if (request.stateCode == 1) {
				// The list rereads the task from this reply, so a claimed entry shows as done.
				page.adapterMg.notifyDataSetChanged();
				if (page.taskData.type == 3) {
					DialogHelper.showDialogForResId(StringIds.rewardTargetReceived, null);
				} else {
					DialogHelper.showDialogForResId(StringIds.rewardReceived, null);
				}
			} else {
				DialogHelper.showMessage(request.message);
			}

			break;
		}/// end switch
	}/// end method onResult(ProtocolRequest request)

}
