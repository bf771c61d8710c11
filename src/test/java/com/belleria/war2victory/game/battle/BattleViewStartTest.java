/*
 * Opens the battle view from the main screen: the menu item at LogoutMenuItem.selectedIndex, the
 * intelligence popup's fourth tab, then that page's first row, which makes a BattlePanel the
 * current scene. marchId is read from the page's items so it can be compared with what the 21001,
 * 21003 and 21004 requests carry. Some tests overwrite the harness's 21001 reply file with
 * battle() before opening. tearDown copies the StandInGameServer data file back, so every test
 * starts with the same reply. clearMainUi nulls static singletons so the next launch builds new
 * ones.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelGridPage;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.city.CityInfoProtocol;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The battle view from the start: the main menu's intelligence item, the current intel's in-battle
 * page (state 2 of 19008) and its first row, which asks 21001 for the battle and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleViewStartTest {

	/**
	 * Kept so tearDown can detach a battle scene that is still shown.
	 */
	private GameActivityMI activity;

	/** The id of the march whose row opened the battle. */
	private long marchId;

	@After
	public void tearDown() throws Exception {
		if (activity != null && activity.getCurrentScene() instanceof BattlePanel) {
			((BattlePanel) activity.getCurrentScene()).detach();
		}
		// Undoes any battle() rewrite; without this the next test would get the last test's 21001
		// state.
		Files.copy(new File(StandInGameServer.DATA_DIR, "21001.txt").toPath(), StartHarness.replyFile(21001).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// A condition that is never true runs the harness for 3 s so pending work finishes before
		// the reset.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
		clearMainUi();
	}

	/** The next launch builds its own main UI, and its own tick, as the looper that ran this one's is cleared. */
	static void clearMainUi() throws Exception {
		clear(MainUiManager.class, "instance");
		clear(TickScheduler.class, "current");
	}

	/**
	 * Sets a static field to null by reflection; the null target is allowed because the field is
	 * static.
	 */
	private static void clear(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Serves a 21001 state like the stand-in data's, with the given over flag, round, right side's men and time left. */
	private static void battle(int over, int round, int rightMen, int millisLeft) throws Exception {
		// Each line is a type and a value, in the order the reply is read. The first two are the
		// over flag and the round, the right unit's men come from rightMen, and the final int is
		// millisLeft.
		Files.write(StartHarness.replyFile(21001).toPath(), Arrays.asList("byte " + over, "byte " + round, "byte 0",
				"byte 2", "byte 1", "string Ironhold Raiders", "byte 0", "byte 30", "string Oakford Guard", "byte 0",
				"byte 0", "byte 30", "byte 100",
				"byte 1", "byte 1", "byte 120", "byte 20", "byte 5", "byte 0", "byte 10", "byte 0",
				"byte 1", "byte 1", "byte " + rightMen, "byte 20", "byte 5", "byte 1", "byte 10", "byte 0",
				"int " + millisLeft));
	}

	/** From the main screen: intelligence, its in-battle page, the first row; returns the battle view. */
	private BattlePanel openBattle() throws Exception {
		activity = FromStart.mainScreen();
		FromStart.touch(MenuPanel.getInstance().getItemView(LogoutMenuItem.selectedIndex));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof IntelPanel, 10000));
		FromStart.touchControl(PopupView.getTopPopup().rootView.findViewById(ViewIds.fourthTabButton));
		// The page is taken right after the tab touch, with no wait.
		IntelGridPage page = (IntelGridPage) PopupView.getTopPopup();
		// The first AlertRecord's id is the march id that the requests below are compared with.
		marchId = ((AlertRecord) ((ArrayList<?>) UiTestSupport.field(page, "items")).get(0)).id;
		final ListView rows = UiTestSupport.find(page.rootView, ListView.class);
		// Waits until the list has made its rows, so there is a first child to touch.
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() > 0, 5000));
		FromStart.touch(rows.getChildAt(0));
		assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof BattlePanel, 10000));
		return (BattlePanel) activity.getCurrentScene();
	}

	private static View overlay(int id) {
		return MainUiManager.getInstance().getOverlayView().findViewById(id);
	}

	private static String text(int id) {
		return ((TextView) overlay(id)).getText().toString();
	}

	@Test
	public void aBattleShowsItsTwoSidesAndButtons() throws Exception {
		openBattle();

		assertTrue(StartHarness.shownTexts(activity).containsAll(
				Arrays.asList("My city", "Attacker: Ironhold Raiders", "Round 1")));
		assertTrue(overlay(ViewIds.battle_left_list).isShown());
		// Each side lists exactly one unit row.
		assertEquals(1, ((ViewGroup) overlay(ViewIds.battle_left_list)).getChildCount());
		assertEquals(1, ((ViewGroup) overlay(ViewIds.battle_right_list)).getChildCount());
		assertTrue(overlay(ViewIds.battle_back).isShown());
		assertTrue(overlay(ViewIds.battle_left_button).isShown() && overlay(ViewIds.battle_left_button).isEnabled());
		assertTrue(overlay(ViewIds.battle_right_button).isShown());
	}

	@Test
	public void theCountdownRunsOutAndAsksForTheNextRound() throws Exception {
		// one second left: a countdown of 1 + 3
		battle(0, 0, 100, 1000);
		openBattle();
		// The countdown reaching 2 s shows the view is counting down. The reply is swapped now, so
		// the request made when the countdown runs out gets round 1 with 90 men and 30000 ms.
		assertTrue(StartHarness.runUntil(() -> text(ViewIds.battle_countdown).equals("Next round in 2 s"), 10000));
		battle(0, 1, 90, 30000);

		// Round byte 1 shows as "Round 2", one more than the served value.
		assertTrue(StartHarness.runUntil(() -> text(ViewIds.battle_round).equals("Round 2"), 10000));
		// The 21001 request carries the march id as its cityId.
		assertEquals(marchId, ((CityInfoProtocol) NetworkManager.getInstance().createRequest(21001)).cityId);
	}

	@Test
	public void prevAsksAndWithdrawsWithTheBattlesId() throws Exception {
		openBattle();
		// The left button is the viewer's side; touching it asks for confirmation and sends 21003
		// with the march id.
		FromStart.touchControl(overlay(ViewIds.battle_left_button));
		assertTrue(StartHarness.runUntil(
				() -> "Withdraw your troops from this battle?".equals(UiTestSupport.shownMessage()), 10000));
		assertEquals(marchId, UiTestSupport.sent(21003).readLong());

		// Confirming sends 21004 with the march id, shows the withdrawal message and leaves the
		// battle scene.
		UiTestSupport.pressFirst();

		assertTrue(StartHarness.runUntil(
				() -> "Your troops have withdrawn from the battle.".equals(UiTestSupport.shownMessage()), 10000));
		assertEquals(marchId, UiTestSupport.sent(21004).readLong());
		assertFalse(activity.getCurrentScene() instanceof BattlePanel);
	}

	@Test
	public void aBattleAlreadyOverShowsItsResult() throws Exception {
		// over, and nobody left on the right: the viewer, on the left, has won
		battle(1, 3, 0, 0);
		BattlePanel panel = openBattle();
		// Draws ten frames, each saved to the same image file.
		for (int frame = 0; frame < 10; frame++) {
			StartHarness.screenshot(activity, new File("target/battle-result.png"));
		}

		assertTrue(panel.finished);
		// The private result field, read by reflection, is 1 for this battle, which the left side
		// won.
		assertEquals(1, UiTestSupport.field(panel, "result"));
		// Once the battle is finished, the viewer's side button is disabled.
		assertFalse(overlay(ViewIds.battle_left_button).isEnabled());
	}
}
