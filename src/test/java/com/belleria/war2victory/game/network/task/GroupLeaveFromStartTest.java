package com.belleria.war2victory.game.network.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.dialog.MainPanel;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GroupLeaveFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/**
	 * The group window's action button, confirmed, leaves the group (ConfirmRetryTask: 14032, 5023,
	 * 1005); the group list then offers the player to join a group, and each row's button does its
	 * job.
	 */
	@Test
	public void afterLeavingTheGroupTheListOffersToJoin() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		View leave = PopupView.getTopPopup().rootView.findViewById(ViewIds.actionButton);
		assertTrue(leave.isShown());
		FromStart.touchControl(leave);
		UiTestSupport.pressFirst();
		String done = activity.getString(StringIds.confirmRetrySuccess);
		assertTrue(StartHarness.runUntil(() -> PopupManager.isShown()
				&& UiTestSupport.popupTexts().contains(done), 20000));
		confirm(activity);

		// 5008's rows: Iron Legion (group 12) shows the join button, which asks 5011 for its group
		// and opens the group window; River Guard (group 17, applied) the action button, which
		// sends its group to 5043 and says the value is set
		View join = openList(activity).getChildAt(0).findViewById(ViewIds.Gs);
		FromStart.assertWhole(join);
		FromStart.touchControl(join);
		ScrollingPanelDialog group = FromStart.await(ScrollingPanelDialog.class);
		assertEquals(12, UiTestSupport.sent(5011).readInt());
		String notice = activity.getString(StringIds.fortNotice);
		assertTrue(StartHarness.runUntil(() -> PopupManager.isShown() && UiTestSupport.popupTexts().contains(notice), 10000));
		confirm(activity);
		FromStart.touch(group.rootView.findViewById(ViewIds.closeButton));

		View action = openList(activity).getChildAt(1).findViewById(ViewIds.He);
		FromStart.assertWhole(action);
		FromStart.touchControl(action);
		String set = activity.getString(StringIds.setValueSuccess);
		assertTrue(StartHarness.runUntil(() -> PopupManager.isShown() && UiTestSupport.popupTexts().contains(set), 10000));
		assertEquals(17, UiTestSupport.sent(5043).readInt());
	}

	/** The group building's window (ResetTask), its list tab; the rows show the join buttons. */
	private static ListView openList(GameActivityMI activity) throws Exception {
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		OfficerHallFromStart.click(activity, activity.getString(StringIds.kQ));
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Iron Legion"), 20000));
		assertTrue(StartHarness.runUntil(() -> shown(PopupView.getTopPopup().rootView, ViewIds.Gs), 20000));
		return UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
	}

	/** Touches the confirm button of the message on screen. */
	private static void confirm(GameActivityMI activity) throws Exception {
		FromStart.touch(((ViewGroup) activity.findViewById(ViewIds.ld)).getChildAt(0).findViewById(ViewIds.h));
		assertTrue(StartHarness.runUntil(() -> !PopupManager.isShown(), 10000));
	}

	/** Whether a view with the id is shown in the tree. */
	private static boolean shown(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return true;
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				if (shown(group.getChildAt(i), id)) {
					return true;
				}
			}
		}
		return false;
	}
}
