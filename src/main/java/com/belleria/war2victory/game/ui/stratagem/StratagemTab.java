/*
 * Tab that lists officers whose markFlag is not 1 and whose state is 0 or 2. It reads them from
 * the reply object NetworkManager returns for request id 11027 and shows them in a PullPagedView
 * through OfficerListAdapter. OfficerTab keeps the nonzero markFlags from the same reply, so the
 * two tabs overlap only on values other than 0 and 1.
 */
package com.belleria.war2victory.game.ui.stratagem;

import android.content.Context;
import android.view.View;

import com.belleria.framework.view.PullPagedView;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.net.protocol.city.OfficerInfo;
import com.belleria.war2victory.game.ui.popup.TabItem;
import com.belleria.war2victory.StringIds;

import java.util.ArrayList;
import java.util.List;

/**
 * 武将列表页
 * 
 */
public final class StratagemTab extends TabItem {

	private EntryListReply officers;

	public StratagemTab(Context context) {
		super(context, StringIds.stratagem_tab_title);

		// Only the reply object is obtained here; its entries are read when createBodyView runs.
		officers = (EntryListReply) NetworkManager.getInstance().createRequest(
				11027);
	}

	@Override
	public View createSummaryView() {
		return null;
	}

	@Override
	public View createBodyView() {
		int total = 0;
		// 将满足条件的武将放进新的集合
		List<OfficerInfo> targets = new ArrayList<OfficerInfo>();
		total = officers.entries.size();
		OfficerInfo officer = null;
		for (int i = 0; i < total; i++) {
			officer = (OfficerInfo) officers.entries.get(i);
			// Example: markFlag 0 with state 0 is kept, while markFlag 1 or state 1 is dropped.
			// OfficerTab rejects markFlag 0, so such an officer appears only in this tab.
			if (officer.markFlag != 1 && (officer.state == 0 || officer.state == 2)) {
				targets.add(officer);
			}
		}
		// 分页视图
		PullPagedView pagedView = new PullPagedView(GameActivity.instance, 2,
				new OfficerListAdapter(context, targets, getOwner()));
		// The page count is set from the size of the filtered list, which is 0 when nothing
		// matches.
		pagedView.setCurrentPage(targets.size());
		pagedView.pullPager.onRefreshComplete();

		return pagedView.getRootView();
	}

	@Override
	public void refresh() {

	}

	@Override
	public void onDestroy() {

	}
}
