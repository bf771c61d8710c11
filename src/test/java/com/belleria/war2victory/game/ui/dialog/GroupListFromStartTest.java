package com.belleria.war2victory.game.ui.dialog;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.belleria.war2victory.game.ui.popup2.PopupManager;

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
		PagedListPanel list = (PagedListPanel) ((com.belleria.war2victory.game.ui.popup.TabHostWindow) PopupView.getTopPopup()).getCurrentTab();
		int sid = ((com.belleria.war2victory.net.packet.Unit) list.pageData.entries.get(0)).sid;
		FromStart.touchControl(rows.getChildAt(0).findViewById(ViewIds.Hf));
		assertEquals(sid, UiTestSupport.sent(5033).readInt());
		FromStart.await(TradePanel.class);
		FromStart.touch(PopupView.getTopPopup().rootView.findViewById(ViewIds.backButton));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.ui.popup.TabHostWindow, 10000));

		// The bar's shown buttons are whole and labelled. Its name search opens the name entry,
		// whose typed name is sent (5009); the groups found list in rows whose use button takes a
		// touch and sends the row's id (5033).
		View bar = (View) PopupView.getTopPopup().rootView.findViewById(ViewIds.yl).getParent();
		assertButtonsWhole(bar);
		FromStart.touchControl(FromStart.firstShown(bar, ViewIds.kL));
		assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof NameInputDialog, 10000));
		EditText name = (EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.nameInputField);
		FromStart.touchControl(name);
		name.setText("Iron Legion");
		FromStart.idle(300);
		assertTrue(FromStart.fits(name, "Iron Legion"));
		FromStart.touch(((ViewGroup) activity.findViewById(ViewIds.ld)).getChildAt(0).findViewById(ViewIds.h));
		assertTrue(UiTestSupport.sentText(5009).contains("Iron Legion"));
		BadgeListPanel found = FromStart.await(BadgeListPanel.class);
		ListView groups = UiTestSupport.find(found.rootView, ListView.class);
		// the first group's score reads as a count
		assertTrue(UiTestSupport.texts(groups.getChildAt(0)).contains("8600"));
		View use = groups.getChildAt(0).findViewById(ViewIds.badgeUseButton);
		FromStart.assertWhole(use);
		FromStart.touchControl(use);
		assertEquals(13, UiTestSupport.sent(5033).readInt());
	}

	/** Every shown button under view is whole on the screen and labelled. */
	private static void assertButtonsWhole(View view) {
		if (view instanceof Button && view.isShown()) {
			FromStart.assertWhole(view);
			assertFalse(((Button) view).getText().toString().trim().isEmpty());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			assertButtonsWhole(((ViewGroup) view).getChildAt(i));
		}
	}
}
