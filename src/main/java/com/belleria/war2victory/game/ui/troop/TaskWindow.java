/*
 * Task window that adds one tab per entry in the 22001 item list obtained from
 * NetworkManager.createRequest, then lays out its tabs. Entry id 50000 gets an ExchangePanel,
 * 50001 an InputDialog, and any other id a TaskDetailPage titled with the entry name and keyed by
 * its id.
 */
package com.belleria.war2victory.game.ui.troop;

import android.content.Context;

import com.belleria.war2victory.net.message.ItemEntry;
import com.belleria.war2victory.net.message.ItemListResponse;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.troop.page.InputDialog;
import com.belleria.war2victory.game.ui.exchange.ExchangePanel;
import com.belleria.war2victory.game.ui.troop.holder.TaskDetailPage;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.StringIds;

public final class TaskWindow extends TabHostWindow {

	public TaskWindow(Context context) {
		super(context, null);
		
		/// 修改标题
		setTitleRes(StringIds.taskWindowTitle);

		/// 取得任务列表数据
		ItemListResponse response = (ItemListResponse) NetworkManager.getInstance().createRequest(22001);

		/// 根据用户的任务列表，添加tab选项
		if (response.items != null) {
			for (int i = 0; i < response.items.size(); i++) {
				int missionId = ((ItemEntry) response.items.get(i)).id;

				if (missionId == 50000) {
					ExchangePanel tabItem = new ExchangePanel(getContext());
					addTab(tabItem);
				} else if (missionId == 50001) {
					InputDialog tabItem = new InputDialog(getContext());
					addTab(tabItem);
				} else {
					TaskDetailPage tabItem = new TaskDetailPage(getContext(),
							((ItemEntry) response.items.get(i)).name,
							missionId);
					addTab(tabItem);
				}
			}
		}

		// Runs after all tabs are added, because it places their headers and shows tab 0 from the
		// tabs list.
		this.onCreateContentView();
	}

}
