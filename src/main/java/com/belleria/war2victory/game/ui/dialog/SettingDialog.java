/*
 * Settings tab with a header checkbox and a list of 5016 items. The checkbox starts from the first
 * unit in the 5001 status data. Clicking it opens a confirmation, and confirming calls
 * requestSetting, which writes the mode into the 5042 request object, shows the loading overlay
 * and sends 5042 with a callback that holds the mode. That callback stores the new state and
 * updates the checkbox. refresh redraws the list and sends 1017, whose callback hides the loading
 * overlay.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.SettingData;
import com.belleria.war2victory.net.packet.StatusInfo;
import com.belleria.war2victory.net.packet.Unit;
import com.belleria.war2victory.game.logic.server.AvailabilityChecker;
import com.belleria.war2victory.game.ui.popup.TabItem;

public final class SettingDialog extends TabItem
{
	private ListPanel window;
	private ItemAdapter adapter;
	/**
	 * True when the first unit's flagB is 1; after that, changed only when a 5042 reply arrives.
	 */
	boolean optionEnabled = false; // 设置
	CheckBox checkBox;

	public SettingDialog(Context context)
	{
		super(context, StringIds.settingTabTitle);

		// 协议 5001 的数据
		StatusInfo result = (StatusInfo) NetworkManager.getInstance().createRequest(5001);

		// 设置标识
		Unit value = (Unit) result.items.get(0);
		// Reads element 0, so the 5001 items list must have at least one entry when the tab is
		// built.
		optionEnabled = value.flagB == 1;
	}

	@Override
	public final View createSummaryView()
	{
		View root = View.inflate(context, LayoutIds2.settingHeader, null);
		TextView contentText = (TextView) root.findViewById(ViewIds.settingHint);

		checkBox = (CheckBox) root.findViewById(ViewIds.settingCheckBox);
		int versionId = AvailabilityChecker.getAvailableCode();
		// Any non-zero code hides the hint and the checkbox; the checkbox is still set and wired
		// below.
		if(versionId != 0)
		{
			contentText.setVisibility(View.GONE);
			checkBox.setVisibility(View.GONE);
		}
		checkBox.setChecked(optionEnabled);
		checkBox.setOnClickListener(new SettingToggleListener(this));

		return root;
	}

	/**
	 * 修改设置
	 */
	public final void requestSetting(byte mode)
	{
		// 协议 5042 设置数据
		((SettingData) NetworkManager.getInstance().createRequest(5042)).value = mode;
		// 显示进度条
		GameActivity.instance.showLoadingOverlay();
		// 发消息 5042
		NetworkManager.getInstance().sendByIdsFlagged(false, new SettingSaveCallback(this, mode), new int[] { 5042 });
	}

	@Override
	public final View createBodyView()
	{
		window = ListPanel.create(PanelSize.MIDDLE);

		window.setEmptyMessage(StringIds.settingEmpty);

		ListView listView = window.getListView();

		adapter = new ItemAdapter(this);

		listView.setAdapter(adapter);

		// 更新可见性
		window.updateVisibility();

		return window.getRoot();
	}

	/**
	 * 刷新
	 */
	@Override
	public final void refresh()
	{
		// Uses the adapter and window created in createBodyView, so that method must run before
		// any refresh.
		adapter.notifyDataSetChanged();
		// 更新可见性
		window.updateVisibility();
		// 发消息 1017
		NetworkManager.getInstance().sendByIdsFlagged(false, new SettingRefreshCallback(this), new int[] { 1017 });
	}

}
