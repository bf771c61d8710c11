package com.belleria.war2victory.game.network.task;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.dialog.MainPanel;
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
	 * 1005); the group list then offers the player to join a group.
	 */
	@Test
	public void afterLeavingTheGroupTheListOffersToJoin() throws Exception {
		GameActivityMI activity = StartHarness.mainScreen();
		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		View leave = PopupView.getTopPopup().rootView.findViewById(ViewIds.actionButton);
		assertTrue(leave.isShown());
		leave.performClick();
		UiTestSupport.pressFirst();
		String done = activity.getString(StringIds.confirmRetrySuccess);
		assertTrue(StartHarness.runUntil(() -> PopupManager.isShown()
				&& UiTestSupport.popupTexts().contains(done), 20000));

		new ResetTask().onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 20000));
		OfficerHallFromStart.click(activity, activity.getString(StringIds.kQ));
		assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Iron Legion"), 20000));
		assertTrue(StartHarness.runUntil(() -> shown(PopupView.getTopPopup().rootView, ViewIds.Gs), 20000));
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
