package com.belleria.war2victory.game.ui.dialog;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.network.task.ResetTask;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GroupListFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/**
	 * The legion map's group building (ResetTask) opens the group window; its list tab shows 5008's
	 * first row: rank, name, leader, score and members; the row's detail button takes a touch.
	 */
	@Test
	public void theGroupListShowsItsRows() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		OfficerHallFromStart.click(activity, activity.getString(StringIds.kQ));

		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).containsAll(
				Arrays.asList("1", "Iron Legion", "Ann", "52,000", "14")), 20000));
		// The second row is laid out on screen too, and the page buttons under the list.
		ListView rows = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertTrue(rows.getChildCount() > 1);
		assertTrue(onScreen(rows.getChildAt(1)));
		assertTrue(UiTestSupport.texts(rows.getChildAt(1)).contains("River Guard"));
		assertTrue(onScreen(PopupView.getTopPopup().rootView.findViewById(ViewIds.yl)));

		// the first row's detail button, at a finger's size, asks 5033 for the row's group and
		// opens its window (its join and apply buttons show only where 1017's groupId is -1)
		PagedListPanel groups = (PagedListPanel) ((com.belleria.war2victory.game.ui.popup.TabHostWindow) PopupView.getTopPopup()).getCurrentTab();
		int sid = ((com.belleria.war2victory.net.packet.Unit) groups.pageData.entries.get(0)).sid;
		FromStart.touchControl(rows.getChildAt(0).findViewById(ViewIds.Hf));
		assertEquals(sid, UiTestSupport.sent(5033).readInt());
		FromStart.await(TradePanel.class);
	}
}
