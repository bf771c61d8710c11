package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.network.task.ResetTask;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.GroupResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, by touch: the group window's second button opens the item
 * window (5016, 5003); a member row's button sends the row's entry id (5005), the list is asked
 * anew (5003) and shows again in the window, with the loading overlay gone; the window's second tab
 * shows its rows' counts (5016) and their Detail and Sell buttons, Sell sending the item (5018).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GroupMemberRowFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void aMemberRowsButtonSendsItsEntryAndTheListReloads() throws Exception {
		FromStart.mainScreen();
		// The legion map's group building opens the group window.
		new ResetTask().onFailure();
		MainPanel group = FromStart.await(MainPanel.class);
		FromStart.touch(group.rootView.findViewById(ViewIds.secondButton));
		ItemTabWindow items = FromStart.await(ItemTabWindow.class);
		ListView rows = UiTestSupport.find(items.getCurrentTab().getView(), ListView.class);
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() == 2, 5000));

		GroupResponse list = (GroupResponse) NetworkManager.getInstance().createRequest(5003);
		Object before = list.entries;
		View button = rows.getChildAt(0).findViewById(ViewIds.item_button);
		FromStart.assertWhole(button);
		FromStart.touchControl(button);
		assertEquals(1700000001000L, UiTestSupport.sent(5005).readLong());
		assertTrue(StartHarness.runUntil(() -> list.entries != before && !GameActivity.instance.isLoading(), 10000));
		assertTrue(PopupView.getTopPopup() == items);
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() == 2, 5000));

		// The second tab's rows show their counts (5016), not dates.
		FromStart.touch(items.getTabContainer().getChildAt(1));
		ListView settings = UiTestSupport.find(items.getCurrentTab().getView(), ListView.class);
		assertTrue(StartHarness.runUntil(() -> settings.getChildCount() == 2, 5000));
		assertEquals("500", ((TextView) settings.getChildAt(0).findViewById(ViewIds.itemPrice)).getText().toString());
		ScrollingPanelFromStartTest.assertTextsApart(settings.getChildAt(0));
		// Each row shows its Detail and Sell buttons whole, and none the list does not join; Sell sends the item (5018).
		View row = settings.getChildAt(0);
		assertEquals(0, FromStart.shown(row, ViewIds.itemViewButton) + FromStart.shown(row, ViewIds.itemDeleteButton)
				+ FromStart.shown(row, ViewIds.itemActionButton));
		FromStart.assertWhole(row.findViewById(ViewIds.itemDetailButton));
		FromStart.assertWhole(row.findViewById(ViewIds.itemSellButton));
		FromStart.touchControl(row.findViewById(ViewIds.itemSellButton));
		assertEquals(11L, UiTestSupport.sent(5018).readLong());
	}
}
