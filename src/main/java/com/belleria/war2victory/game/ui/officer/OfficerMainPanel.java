/*
 * Tabbed window holding two tabs, OfficerPanel2 first and OfficerPanel second. Both are added
 * before the content view is built.
 */
package com.belleria.war2victory.game.ui.officer;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;
import com.belleria.war2victory.game.ui.popup.TabItem;

/**
 * 武将主面板
 */
public final class OfficerMainPanel extends TabHostWindow {

	public OfficerMainPanel(Context context) {
		super(context, null);

		// Each tab receives this window, and OfficerPanel uses it as the parent for the list popup
		// it opens.
		TabItem tab = new OfficerPanel2(context, this);
		addTab(tab);

		tab = new OfficerPanel(getContext(), this);
		addTab(tab);

		setTitleRes(StringIds.officerMainTitle);
		onCreateContentView();
	}

	@Override
	public void onHide() {
	}

	@Override
	public void onResume() {
	}

}
