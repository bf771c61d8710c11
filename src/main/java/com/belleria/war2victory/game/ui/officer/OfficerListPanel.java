/*
 * Popup that shows the cached 14022 items in a list through OfficerListAdapter. It keeps its
 * OfficerPanel so the adapter can close this popup and then refresh that tab's list.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.ListViewFactory;
import com.belleria.war2victory.game.ui.popup.ContentPopup;

/**
 * 武将列表面板
 */
public final class OfficerListPanel extends ContentPopup {

	/**
	 * Read by OfficerListAdapter after a successful assignment, to call refresh3.
	 */
	final OfficerPanel officerPanel;

	public OfficerListPanel(Context context, OfficerPanel panel) {
		super(context, panel.parent);

		officerPanel = panel;
		onCreateContentView();
		setTitleRes(StringIds.officerListTitle);
	}

	@Override
	public void onResume() {
	}

	@Override
	public View createBody() {
		// A new adapter is built each time the body is created, so it picks up the cached 14022
		// items at that moment.
		final OfficerListAdapter adapter = new OfficerListAdapter(this,
				this.getContext());

		final ListView listView = ListViewFactory.createListView(adapter);
		listView.setDividerHeight(8);// 条目间距。
		listView.setVerticalFadingEdgeEnabled(false);
		return listView;
	}

	@Override
	public View createFooter() {
		return null;
	}

	@Override
	public void onHide() {
	}

}
