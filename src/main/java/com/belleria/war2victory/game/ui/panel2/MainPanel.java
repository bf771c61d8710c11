/*
 * A tabbed window whose title is the main panel title followed by the current city level,
 * formatted into the main_panel_level text. Its three tabs are a TaxationDialog, a
 * MultiSelectPanel and a SelectionDialog, added in that order before the content view is created.
 */
package com.belleria.war2victory.game.ui.panel2;

import android.content.Context;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.common2.ArmyBonus;
import com.belleria.war2victory.game.ui.popup.TabHostWindow;

public final class MainPanel extends TabHostWindow {
	private final TaxationDialog firstTab;
	private final MultiSelectPanel secondTab;
	private final SelectionDialog thirdTab;
	
	public MainPanel(Context context) {
		super(context, null);
		
		/** 标题 */
		String text = context.getString(StringIds.main_panel_title);
		int cityLevel = ArmyBonus.getCurrentCityLevel();
		text += String.format(context.getString(StringIds.main_panel_level), cityLevel);
		setTitle(text);
		
		/** 选项卡 */
		setTabIndex(1);
		firstTab = new TaxationDialog(context, this);
		addTab(firstTab);
		secondTab = new MultiSelectPanel(context);
		addTab(secondTab);
		thirdTab = new SelectionDialog(context);
		addTab(thirdTab);
		
		/** UI */
		onCreateContentView();
	}

	@Override
	public void onHide() {
		if (secondTab != null) {
			// Hiding the window unregisters only the second tab; the other two get no call here.
			secondTab.unregister();
		}
	}

	@Override
	public void onResume() {
		// Only the tab at the selected index is refreshed when the window resumes.
		getTab(getSelectedIndex()).refresh();
	}
	
}
