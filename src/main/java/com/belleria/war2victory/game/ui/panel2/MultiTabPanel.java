package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class MultiTabPanel extends TabHostWindow {
	public MultiTabPanel(Context ctx, PopupView showInView) {
		super(ctx, showInView);
		
		// Tabs are added in display order: city info, second input, then first input.
		addTab(new CityInfoPage(ctx));
		addTab(new SecondInputPage(ctx));
		addTab(new FirstInputPage(ctx));
		setTitleRes(StringIds.city_info_title);
		onCreateContentView();
	}

	@Override
	public void onHide() {
		
	}

	@Override
	public void onResume() {
		// Only the selected tab refreshes on resume; refresh is empty on all three of these
		// pages.
		getTab(getSelectedIndex()).refresh();
	}
}
