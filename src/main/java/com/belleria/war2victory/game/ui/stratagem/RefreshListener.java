/*
 * Handles the header's change-officer button, shown while an officer is selected. It shows a
 * loading overlay and sends request id 11027; RefreshCallback then hides the overlay and opens the
 * officer dialog.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 更换已选武将按钮的事件监听器
 * 
 */
final class RefreshListener implements View.OnClickListener {

	final StratagemListAdapter adapter;

	RefreshListener(StratagemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GameActivity instance = GameActivity.instance;
		// Shown before sending so the overlay covers the wait until RefreshCallback.onResult hides
		// it.
		instance.showLoadingOverlay();
		// 请求武将列表
		NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshCallback(adapter),
				new int[] { 11027 });
	}

}
