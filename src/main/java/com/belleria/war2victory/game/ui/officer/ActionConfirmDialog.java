/*
 * Confirmation popup for one chosen list item. Its first button shows the loading overlay and
 * fills the cached 14023 request with the selected index from the cached 14008 response and the
 * item's id. It then sends 14023 with the list adapter as callback. The adapter's 14023 result
 * continues the chain with 14021, which ends by hiding the overlay.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.KeyValueRequest;
import com.belleria.war2victory.net.packet2.ListItem;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;

final class ActionConfirmDialog extends MessagePopup {

	final OfficerListAdapter adapter;
	/**
	 * The row's item whose id goes into 14023.
	 */
	final ListItem officer;

	ActionConfirmDialog(OfficerListAdapter officerListAdapter, Context context,
			int contentMessageRes, ListItem item) {
		super(context, contentMessageRes);

		adapter = officerListAdapter;
		officer = item;
	}

	@Override
	public void onFirstAction() {
		// 显示遮罩
		GameActivity.instance.showLoadingOverlay();

		// 取得id
		final PlayerInfoResponse playerInfo = (PlayerInfoResponse) NetworkManager
				.getInstance().createRequest(14008);

		// 设置id
		final KeyValueRequest list = (KeyValueRequest) NetworkManager
				.getInstance().createRequest(14023);
		// The index and the id are set together, so the request names both the selected slot and
		// the chosen item.
		list.set(playerInfo.getSelectedIndex(), this.officer.id);

		// 发送请求
		final NetworkManager networkManager = NetworkManager.getInstance();
		// The adapter, not this popup, receives the result, because the popup may already be
		// closed by then.
		networkManager.sendByIdsFlagged(false, adapter,
				new int[] { 14023 });

		super.onFirstAction();
	}

}
