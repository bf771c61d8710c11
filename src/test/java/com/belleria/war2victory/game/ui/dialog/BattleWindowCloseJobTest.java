/*
 * Runs the game from start to the main screen and closes the login's information page. It then
 * opens the battle window from the fourth menu item twice, closing it once with its close button
 * and once with a back key press and release. A close counts as done only when no popup is shown
 * and the popup container itself is hidden.
 */
package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The window of the main menu's fourth item (battle: ScrollingPanelDialog), from the start: it
 * closes with its close button and with the back key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BattleWindowCloseJobTest {

	@After
	public void tearDown() throws Exception {
		// The condition is never true, so this simply runs the harness for the full 3000 ms before
		// StartHarness.reset.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	private static ScrollingPanelDialog open(View item) throws Exception {
		// The test fails early if the menu item is not on screen, rather than touching a hidden
		// view.
		assertTrue(item.isShown());
		FromStart.touch(item);
		// Waits up to 10000 ms for a ScrollingPanelDialog to be on top and for the popup to be
		// shown.
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog
				&& PopupView.isPopupShown(), 10000));
		return (ScrollingPanelDialog) PopupView.getTopPopup();
	}

	@Test
	public void theWindowClosesWithItsButtonAndTheBackKey() throws Exception {
		GameActivity activity = StartHarness.mainScreen();
		// The information page the login opens, closed as a player would.
		FromStart.touchControl(activity.findViewById(ViewIds.infoCloseButton));
		// The information page must be gone first, or the battle window would open under it and
		// the checks on the top popup could fail.
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown(), 5000));
		// Index 3 is the fourth item; the same view is reused for both openings.
		View item = MainUiManager.getInstance().menu.getItemView(3);

		ScrollingPanelDialog window = open(item);
		assertTrue(window.closeButton.isShown());
		FromStart.touchControl(window.closeButton);
		// Both the popup flag and the container's own visibility are checked, so a hidden popup in
		// a still-visible container does not count as closed.
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown() && !PopupView.container.isShown(), 5000));

		open(item);
		// The key is sent as a down event followed by an up event, as a device delivers a back
		// press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown() && !PopupView.container.isShown(), 5000));
	}
}
