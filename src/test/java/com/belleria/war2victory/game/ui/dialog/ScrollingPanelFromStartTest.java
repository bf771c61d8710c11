package com.belleria.war2victory.game.ui.dialog;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The menu's battle item opens the scrolling panel: its first page's details sit in rows above
 * the buttons, labelled by the window each opens (the return to the city asked, the items, the
 * group lists), and its item page shows its rows above its buttons, each row's View and Claim
 * buttons whole (View opens the member).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScrollingPanelFromStartTest {

	private static ScrollingPanelDialog open() throws Exception {
		FromStart.touch(MainUiManager.getInstance().menu.getItemView(BattleMenuItem.selectedIndex));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog
				&& PopupView.getTopPopup().rootView.getHeight() > 0, 20000));
		return (ScrollingPanelDialog) PopupView.getTopPopup();
	}

	/** The first page's bottom buttons, once shown. */
	private static View bar(ScrollingPanelDialog window) throws Exception {
		View bar = window.rootView.findViewById(ViewIds.buttonBar);
		assertTrue(StartHarness.runUntil(() -> bar.findViewById(ViewIds.firstButton) != null
				&& bar.findViewById(ViewIds.firstButton).isShown(), 20000));
		return bar;
	}

	private static String label(View bar, int id) {
		return ((Button) bar.findViewById(id)).getText().toString();
	}

	/** item_list_row's shown texts read apart, each 8 px (officer_item's margin) or more after the one before. */
	public static void assertTextsApart(View row) {
		ViewGroup line = (ViewGroup) ((ViewGroup) row).getChildAt(0);
		int end = -8;
		for (int i = 0; i < line.getChildCount(); i++) {
			View text = line.getChildAt(i);
			if (text instanceof TextView && text.isShown() && ((TextView) text).length() > 0) {
				assertTrue(UiTestSupport.texts(row).toString(), FromStart.onScreen(text).left >= end + 8);
				end = FromStart.onScreen(text).right;
			}
		}
	}

	@Test
	public void thePagesShowTheirDetailsRowsAndButtons() throws Exception {
		FromStart.mainScreen();
		ScrollingPanelDialog window = open();

		View details = window.rootView.findViewById(ViewIds.leftPanel);
		assertTrue(StartHarness.runUntil(() -> onScreen(details.findViewById(ViewIds.infoButton)), 20000));
		assertTrue(onScreen(details.findViewById(ViewIds.closeButton)));
		// the unit's name and level read apart
		assertTrue(FromStart.onScreen(details.findViewById(ViewIds.levelText)).left
				>= FromStart.onScreen(details.findViewById(ViewIds.nameText)).right + 8);
		FromStart.touchControl(window.getTabContainer().getChildAt(1));
		assertTrue(StartHarness.runUntil(() -> window.getSelectedIndex() == 1
				&& UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null
				&& UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getChildCount() > 1, 20000));
		ListView items = UiTestSupport.find(window.getCurrentTab().getView(), ListView.class);
		assertTrue(onScreen(items.getChildAt(1)));
		// the first item's time left (5032's expireTime) reads as hours, its amount (18) apart from its label
		assertTrue(UiTestSupport.texts(items.getChildAt(0)).containsAll(Arrays.asList("2 hours", "Amount: 18")));
		assertTrue(onScreen(window.rootView.findViewById(ViewIds.openInputButton)));
		// the row shows its View and Claim buttons whole, and none the list does not join; View opens the member (24002)
		View row = items.getChildAt(0);
		assertTextsApart(row);
		assertEquals(0, FromStart.shown(row, ViewIds.itemDetailButton) + FromStart.shown(row, ViewIds.itemSellButton)
				+ FromStart.shown(row, ViewIds.itemActionButton));
		FromStart.assertWhole(row.findViewById(ViewIds.itemDeleteButton));
		FromStart.assertWhole(row.findViewById(ViewIds.itemViewButton));
		FromStart.touchControl(row.findViewById(ViewIds.itemViewButton));
		FromStart.touchControl(FromStart.await(MailDetailPanel.class).rootView.findViewById(ViewIds.backButton));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == window, 5000));

		FromStart.tab(window, 0);
		View bar = bar(window);
		assertEquals(Arrays.asList("Return to city", "Items", "Group lists"), Arrays.asList(
				label(bar, ViewIds.firstButton), label(bar, ViewIds.secondButton), label(bar, ViewIds.thirdButton)));
		FromStart.assertWhole(bar.findViewById(ViewIds.secondButton));
		// the group's send button (shown by 5001's flagA) opens the badge picker (5030)
		FromStart.click(window.rootView.findViewById(ViewIds.moveButton), BadgePickerDialog.class).goBack();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == window, 5000));
		FromStart.touchControl(bar.findViewById(ViewIds.firstButton));
		assertTrue(PopupManager.getCurrent() instanceof ActionDialog);
		PopupManager.hide();
		FromStart.idle(500);
		FromStart.touchControl(bar.findViewById(ViewIds.thirdButton));
		FromStart.touchControl(FromStart.await(TabPanel.class).closeButton);
		// The close shuts the windows under it too: the battle window opens again for the items.
		FromStart.touchControl(bar(open()).findViewById(ViewIds.secondButton));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ItemTabWindow, 20000));
	}
}
