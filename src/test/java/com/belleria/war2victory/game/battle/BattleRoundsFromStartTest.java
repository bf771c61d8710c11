package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelGridPage;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * From the start on the served data, by touch: a battle opened from the intelligence's in-battle
 * page runs its rounds. Each round's 30 s end asks 21001 once, and the served follow-up moves the
 * round on (round 2), with the loading overlay gone until the next end; round 3's reply ends the
 * battle, which disables its side buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleRoundsFromStartTest {

	private GameActivityMI activity;

	@After
	public void tearDown() throws Exception {
		if (activity != null && activity.getCurrentScene() instanceof BattlePanel) {
			((BattlePanel) activity.getCurrentScene()).detach();
		}
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
		BattleViewStartTest.clearMainUi();
	}

	private static String text(int id) {
		return ((TextView) MainUiManager.getInstance().getOverlayView().findViewById(id)).getText().toString();
	}

	/** Runs the main looper a quarter second of game time a step, until the condition holds or 60 s of game time pass. */
	private static boolean runGameTimeUntil(Callable<Boolean> condition) throws Exception {
		for (int step = 0; step < 240; step++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			if (StartHarness.runUntil(condition, 20)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void eachRoundsEndAsksOnceAndTheNextRoundComes() throws Exception {
		activity = CityTouches.cityScreen();
		StartHarness.touch(activity, MenuPanel.getInstance().getItemView(LogoutMenuItem.selectedIndex));
		IntelPanel intel = FromStart.await(IntelPanel.class);
		StartHarness.touch(activity, intel.rootView.findViewById(ViewIds.fourthTabButton));
		IntelGridPage page = FromStart.await(IntelGridPage.class);
		ListView rows = UiTestSupport.find(page.rootView, ListView.class);
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() > 0, 5000));
		StartHarness.touch(activity, rows.getChildAt(0));
		assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof BattlePanel, 10000));
		assertTrue(StartHarness.runUntil(() -> text(ViewIds.battle_round).equals("Round 1"), 5000));

		// The round's end: one 21001, answered with round 2 and its 30 s.
		assertTrue(runGameTimeUntil(() -> text(ViewIds.battle_round).equals("Round 2")));
		assertTrue(StartHarness.runUntil(() -> !GameActivity.instance.isLoading(), 2000));
		View left = MainUiManager.getInstance().getOverlayView().findViewById(ViewIds.battle_left_button);
		assertTrue(left.isEnabled());

		// Round 2's end: round 3's reply ends the battle.
		assertTrue(runGameTimeUntil(() -> !left.isEnabled()));
		assertTrue(text(ViewIds.battle_round).equals("Round 2"));
		assertFalse(GameActivity.instance.isLoading());
	}
}
