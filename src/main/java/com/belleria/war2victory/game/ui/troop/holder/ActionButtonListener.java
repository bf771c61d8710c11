/*
 * Click handler for the action button on a type 2 task page, branching on the task's flag: -21
 * calls dispatch on the game screen, while -20 shows the loading overlay and sends 22005 with a
 * DetailJumpHandler for the reply. Other flags do nothing.
 */
package com.belleria.war2victory.game.ui.troop.holder;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.common.GameHolder;

final class ActionButtonListener implements View.OnClickListener {

	final TaskDetailPage page;
	
	ActionButtonListener(TaskDetailPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View v) {
		switch (page.taskData.flag) {
		case -21: {
			GameHolder.getInstance().getScreen().dispatch();
		}
			break;
		case -20: {
			GameActivity.instance.showLoadingOverlay();
			NetworkManager.getInstance().sendByIdsFlagged(false,
					new DetailJumpHandler(page), new int[] { 22005 });
		}
			break;
		}
	}/// end method onClick(View v)
	
}
