/*
 * Shows the 5024 records as a loading panel whose header holds an on/off toggle and a start
 * button. refresh sends 5024 through onLoaded once while the loading flag is set. The first 5024
 * reply makes onResult build the list panel; every reply then redraws the rows and the toggle and
 * hides both loading indicators. From that first reply on, the dialog observes the TICK scheduler,
 * and each tick adds one second to every entry's time, so rows count up without new requests.
 * onDestroy removes that observer.
 */
package com.belleria.war2victory.game.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ToggleButton;

import com.belleria.framework.view.ListPanel;
import com.belleria.framework.view.PanelSize;
import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.packet.AutoPlayData;
import com.belleria.war2victory.net.packet.RecordEntry;
import com.belleria.war2victory.game.timer.StateCodes;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.popup.LoadingPanel;

import java.util.Observable;
import java.util.Observer;

public final class AutoPlayDialog extends LoadingPanel implements Observer
{
	/**
	 * Both stay null until the first 5024 reply; refresh uses the null adapter to tell that the
	 * list has not been built yet.
	 */
	private ListPanel window;
	private RecordAdapter adapter;
	AutoPlayData data; // 协议 5024 的数据
	/**
	 * Assigned in createSummaryView; onResult writes to it, so the header must exist before a 5024
	 * reply is handled.
	 */
	ToggleButton autoPlayToggle;
	final Context panelContext;

	public AutoPlayDialog(Context context)
	{
		super(context, StringIds.autoPlayTitle);
		panelContext = context;

		data = (AutoPlayData) NetworkManager.getInstance().createRequest(5024);
	}

	@Override
	public final View createSummaryView()
	{
		View root = View.inflate(panelContext, LayoutIds2.autoPlayHeader, null);

		autoPlayToggle = (ToggleButton) root.findViewById(ViewIds.autoPlayToggle);
		// A total of 1 means on; any other value, including 0, shows the toggle off.
		autoPlayToggle.setChecked(data.total == 1);
		autoPlayToggle.setOnClickListener(new AutoPlayToggleListener(this));

		Button startButton = (Button) root.findViewById(ViewIds.autoPlayStartButton);
		startButton.setOnClickListener(new AutoPlayStartListener(this));
		startButton.setVisibility(View.VISIBLE);

		return root;
	}

	/**
	 * 协议返回处理
	 */
	@Override
	public final void onResult(ProtocolRequest message)
	{
		switch (message.protocolId)
		{
		case 5024:

			// The list is built only once; later 5024 replies go straight to redrawing the
			// existing adapter, which also keeps the tick observer from being registered twice.
			if (adapter == null)
			{
				adapter = new RecordAdapter(this);

				window = ListPanel.create(PanelSize.MIDDLE);

				window.setEmptyMessage(StringIds.autoPlayEmpty);

				ListView listView = window.getListView();
				listView.setAdapter(adapter);
				listView.setClickable(false);

				setContent(window.getRoot());
				// 更新可见性
				window.updateVisibility();

				// 注册计时监听
				TickScheduler.getInstance().registerObserver(StateCodes.TICK, this);
			}
			adapter.notifyDataSetChanged();
			window.updateVisibility();
			autoPlayToggle.setChecked(data.total == 1);

			// 隐藏加载提示
			hideLoading();
			// 隐藏进度条
			GameActivity.instance.hideLoadingOverlay();

			break;
		default:
			break;
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public final void refresh()
	{
		// Sends only while loading is set and no loading hint has been shown. Clearing loading
		// first means a second refresh redraws the rows instead of sending 5024 again.
		if (loading && !shownLoading)
		{
			// 显示加载提示
			showLoading();
			// 请求数据
			loading = false;
			onLoaded();
		}
		else if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 发送协议 5024
	 */
	@Override
	public final void onLoaded()
	{
		NetworkManager.getInstance().sendByIdsFlagged(false, this, new int[] { 5024 });
	}

	@Override
	public final void onDestroy()
	{
		TickScheduler.getInstance().deleteObserver(this);
		super.onDestroy();
	}

	@Override
	public void update(Observable observable, Object data)
	{
		if (this.data.entries == null || this.data.entries.size() == 0)
		{
			return;
		}
		// 每次计时加一秒
		for (Object entry : this.data.entries)
		{
			((RecordEntry) entry).time += 1000L;
		}
		// One tick adds 1000 ms to every entry, e.g. 59000 becomes 60000, and the redraw makes
		// each row reformat its time.
		adapter.notifyDataSetChanged();
	}

}
