package com.belleria.war2victory.game.ui.dialog;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The menu's battle item opens the scrolling panel: its first page's details sit in rows above
 * the buttons (the panel's own; the shared bar's Detail, which it doesn't wire, doesn't show), and
 * its item page shows its rows above its buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScrollingPanelFromStartTest {

	@Test
	public void thePagesShowTheirDetailsRowsAndButtons() throws Exception {
		StartHarness.mainScreen();
		MainUiManager.getInstance().menu.getItemView(BattleMenuItem.selectedIndex).performClick();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog
				&& PopupView.getTopPopup().rootView.getHeight() > 0, 20000));
		ScrollingPanelDialog window = (ScrollingPanelDialog) PopupView.getTopPopup();

		View details = window.rootView.findViewById(ViewIds.leftPanel);
		assertTrue(StartHarness.runUntil(() -> onScreen(details.findViewById(ViewIds.infoButton)), 20000));
		assertTrue(onScreen(details.findViewById(ViewIds.closeButton)));
		// the bar shows the panel's own buttons, not the item detail page's Detail, which it doesn't wire
		View bar = window.rootView.findViewById(ViewIds.buttonBar);
		assertTrue(onScreen(bar.findViewById(ViewIds.thirdButton)));
		assertFalse(bar.findViewById(ViewIds.detailButton).isShown());

		window.getTabContainer().getChildAt(1).performClick();
		assertTrue(StartHarness.runUntil(() -> window.getSelectedIndex() == 1
				&& UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null
				&& UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getChildCount() > 1, 20000));
		ListView items = UiTestSupport.find(window.getCurrentTab().getView(), ListView.class);
		assertTrue(onScreen(items.getChildAt(1)));
		assertTrue(onScreen(window.rootView.findViewById(ViewIds.openInputButton)));
	}
}
