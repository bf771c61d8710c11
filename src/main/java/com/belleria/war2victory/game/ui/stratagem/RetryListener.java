/*
 * Handles the header's go button, shown while no officer is selected. It does the same as
 * RefreshListener: it shows the loading overlay and sends request 11027 with a RefreshCallback.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.view.View;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;

/**
 * 选择武将按钮的事件监听器
 * 
 */
final class RetryListener implements View.OnClickListener {

	final StratagemListAdapter adapter;

	RetryListener(StratagemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		GameActivity instance = GameActivity.instance;
		// Paired with the hideLoadingOverlay call in RefreshCallback.onResult.
		instance.showLoadingOverlay();
		// 请求武将列表
		NetworkManager.getInstance().sendByIdsFlagged(false, new RefreshCallback(adapter),
				new int[] { 11027 });
	}

}
