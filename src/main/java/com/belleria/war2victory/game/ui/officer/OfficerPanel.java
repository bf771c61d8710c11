/*
 * Tab whose summary button opens the list through ListClickListener, and whose body shows an
 * OfficerListAdapter2 list in a middle-size ListPanel. refresh does nothing; refresh3 notifies the
 * adapter and updates the panel's visibility. As callback, a 14022 result opens OfficerListPanel,
 * a 14024 result shows the overlay and sends 14021 for the selected index, and the 14021 result
 * hides the overlay and calls refresh3.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolCallback;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet2.OfficerListResponse;
import com.belleria.war2victory.net.packet2.PlayerInfoResponse;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 武将管理器面板
 */
public final class OfficerPanel extends TabItem implements ProtocolCallback {

	/**
	 * 底层面板，用于显示上一级。
	 */
	public PopupView parent;

	/**
	 * 列表弹出框。
	 */
	private ListPanel dialog;

	/**
	 * 列表适配器。
	 */
	public BaseAdapter adapter;

	public OfficerPanel(Context context, PopupView parent) {
		super(context, StringIds.officerTabTitle);
		this.parent = parent;
	}

	@Override
	public View createSummaryView() {
		// As OfficerPanel2's summary: one button, here the one that opens the officer list.
		final RelativeLayout view = (RelativeLayout) View.inflate(this.context,
				LayoutIds2.appointment_summary, null);
		// The summary layout holds a single button, here labeled to open the list.
		final Button buttonList = (Button) view.findViewById(ViewIds.confirm_button);
		buttonList.setText(StringIds.assignTitle);
		buttonList.setOnClickListener(new ListClickListener(this));
		return view;
	}

	@Override
	public View createBodyView() {
		// The adapter and the panel are created together here, which is why refresh3's null check
		// on the adapter also covers the panel.
		adapter = new OfficerListAdapter2(this, context);

		// 窗口
		dialog = ListPanel.create(PanelSize.MIDDLE);
		// The panel shows this message when the adapter has no rows.
		dialog.setEmptyMessage(StringIds.officerListEmpty);
		dialog.setAdapter(adapter);

		return dialog.getRoot();
	}

	@Override
	public void refresh() {
	}

	public void refresh3() {
		// Before createBodyView has run the adapter is null, and refresh3 does nothing.
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();

			dialog.updateVisibility();
		}
	}

	@Override
	public void onResult(ProtocolRequest protocolRequest) {
		switch (protocolRequest.protocolId) {
		case 14021: {
			// 隐藏遮罩
			GameActivity.instance.hideLoadingOverlay();

			refresh3();
			break;
		}

		// OfficerListPanel reads the cached 14022 items, so it is opened only once that response
		// has arrived.
		case 14022: {
			// 隐藏遮罩
			GameActivity.instance.hideLoadingOverlay();

			new OfficerListPanel(context, this).showNow();
			break;
		}

		// Sends 14021 with this tab as callback, so its result comes back to case 14021, which
		// hides the overlay shown here and refreshes the list.
		case 14024: {
			// 显示遮罩
			GameActivity.instance.showLoadingOverlay();

			// 取得id
			final PlayerInfoResponse playerInfo = (PlayerInfoResponse) NetworkManager
					.getInstance().createRequest(14008);

			// 设置id
			final OfficerListResponse list = (OfficerListResponse) NetworkManager
					.getInstance().createRequest(14021);
			list.set(playerInfo.getSelectedIndex());

			// 发送请求
			final NetworkManager networkManager = NetworkManager.getInstance();
			networkManager.sendByIdsFlagged(false, this,
					new int[] { 14021 });

			break;
		}
		}
	}
}
