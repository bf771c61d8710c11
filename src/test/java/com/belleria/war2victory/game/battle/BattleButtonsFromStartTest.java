package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelGridPage;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.MenuPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/**
 * The battle view's buttons from the start, with touches through the window: intelligence, its
 * in-battle page and first row open the battle (21001); its back, left and right buttons show at a
 * finger's size on their corners, clear of each other and of the two armies' lists, which lie on
 * their sides; a touch on the viewer's unit opens its order buttons beside the list, the first
 * of which sends order 0 for that unit (21002); the viewer's side button (left) asks to withdraw
 * with the battle's id (21003), the other side's stays disabled; the back button leaves the
 * battle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BattleButtonsFromStartTest {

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

	private static View overlay(int id) {
		return MainUiManager.getInstance().getOverlayView().findViewById(id);
	}

	/** Shown whole on the 800x480 screen at a size a finger can touch. */
	private static boolean touchable(View view) {
		Rect at = FromStart.onScreen(view);
		return view.isShown() && at.width() >= 40 && at.height() >= 40 && new Rect(0, 0, 800, 480).contains(at);
	}

	@Test
	public void theBattlesButtonsTakeTouchesAndTheBackButtonLeavesIt() throws Exception {
		activity = CityTouches.cityScreen();
		StartHarness.touch(activity, MenuPanel.getInstance().getItemView(LogoutMenuItem.selectedIndex));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof IntelPanel, 10000));
		StartHarness.runUntil(() -> false, 500);
		StartHarness.touch(activity, PopupView.getTopPopup().rootView.findViewById(ViewIds.fourthTabButton));
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof IntelGridPage, 5000));
		IntelGridPage page = (IntelGridPage) PopupView.getTopPopup();
		long marchId = ((AlertRecord) ((ArrayList<?>) UiTestSupport.field(page, "items")).get(0)).id;
		final ListView rows = UiTestSupport.find(page.rootView, ListView.class);
		assertTrue(StartHarness.runUntil(() -> rows.getChildCount() > 0, 5000));
		StartHarness.runUntil(() -> false, 500);
		StartHarness.touch(activity, rows.getChildAt(0));
		assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof BattlePanel, 10000));
		StartHarness.runUntil(() -> false, 1000);
		for (int frame = 0; frame < 10; frame++) {
			StartHarness.screenshot(activity, new File("target/battle-buttons.png"));
		}

		View back = overlay(ViewIds.battle_back);
		View left = overlay(ViewIds.battle_left_button);
		View right = overlay(ViewIds.battle_right_button);
		View leftList = overlay(ViewIds.battle_left_scroll);
		View rightList = overlay(ViewIds.battle_right_scroll);
		View[] buttons = {back, left, right};
		for (View button : buttons) {
			assertTrue(touchable(button));
			for (View other : new View[] {back, left, right, leftList, rightList, overlay(ViewIds.battle_info_bar)}) {
				assertTrue(other == button || !Rect.intersects(FromStart.onScreen(button), FromStart.onScreen(other)));
			}
		}
		// each army's list on its own side
		assertEquals(0, FromStart.onScreen(leftList).left);
		assertEquals(800, FromStart.onScreen(rightList).right);
		assertTrue(FromStart.onScreen(leftList).width() < 400 && FromStart.onScreen(rightList).width() < 400);
		// the viewer is on the left: only the left button is enabled
		assertTrue(left.isEnabled());
		assertFalse(right.isEnabled());

		// the viewer's unit opens its order buttons; the first sends order 0 for it
		View unit = overlay(ViewIds.army_icon_left);
		StartHarness.touch(activity, unit);
		View panel = overlay(ViewIds.battle_left_panel);
		assertTrue(StartHarness.runUntil(() -> panel.isShown(), 3000));
		for (int id : new int[] {ViewIds.battle_left_first, ViewIds.battle_left_second, ViewIds.battle_left_third}) {
			assertTrue(touchable(overlay(id)));
			assertFalse(Rect.intersects(FromStart.onScreen(overlay(id)), FromStart.onScreen(leftList)));
		}
		StartHarness.touch(activity, overlay(ViewIds.battle_left_first));
		assertTrue(StartHarness.runUntil(() -> !panel.isShown(), 3000));
		PacketBuffer order = UiTestSupport.sent(21002);
		assertEquals(marchId, order.readLong());
		int unitId = order.readInt();
		assertEquals(0, order.readInt());
		assertEquals(unitId, order.readInt());
		StartHarness.runUntil(() -> false, 1000);

		// the disabled right button takes no touch; the left one asks to withdraw from this battle
		StartHarness.touch(activity, right);
		StartHarness.runUntil(() -> false, 500);
		assertFalse("Withdraw your troops from this battle?".equals(UiTestSupport.shownMessage()));
		StartHarness.touch(activity, left);
		assertTrue(StartHarness.runUntil(
				() -> "Withdraw your troops from this battle?".equals(UiTestSupport.shownMessage()), 10000));
		assertEquals(marchId, UiTestSupport.sent(21003).readLong());
		View cancel = ((com.belleria.war2victory.game.ui.dialog2.MessagePopup) PopupManager.getCurrent())
				.getSecondButton().findViewById(ViewIds.h);
		StartHarness.touch(activity, cancel);
		assertTrue(StartHarness.runUntil(() -> !PopupManager.getCurrent().mainView.isShown(), 5000));
		assertTrue(activity.getCurrentScene() instanceof BattlePanel);

		// back leaves the battle
		StartHarness.touch(activity, back);
		assertTrue(StartHarness.runUntil(() -> !(activity.getCurrentScene() instanceof BattlePanel), 5000));
	}
}
