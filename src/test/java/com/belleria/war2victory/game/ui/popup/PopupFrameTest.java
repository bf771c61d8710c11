/*
 * Builds windows directly on GameActivity.instance and checks how the popup stack answers the
 * frame's back, close and tab controls. Each test opens a session under a temporary folder and
 * closes it afterwards; only the tab test needs a reply, for 5001.
 */
package com.belleria.war2victory.game.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog.ComposeMessageDialog;
import com.belleria.war2victory.game.ui.dialog.InfoDialog;
import com.belleria.war2victory.game.ui.dialog.ItemTabWindow;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The window frame every screen opens in: back returns to the window it was opened from, close
 * closes the window, and a tab title switches the tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void backReturnsToTheWindowUnder() {
		// The info window gets a null parent, and the compose window gets info as its parent,
		// which is the window back returns to.
		InfoDialog info = new InfoDialog(GameActivity.instance, null);
		info.showNow();
		ComposeMessageDialog compose = new ComposeMessageDialog(GameActivity.instance, info);
		compose.showNow();
		assertSame(compose, PopupView.getTopPopup());

		compose.rootView.findViewById(ViewIds.backButton).performClick();
		assertSame(info, PopupView.getTopPopup());
		// Back also puts the info window's root view back as the container's first child, not only
		// on top of the stack.
		assertSame(info.rootView, PopupView.container.getChildAt(0));
	}

	@Test
	public void closeClosesTheWindow() {
		InfoDialog info = new InfoDialog(GameActivity.instance, null);
		info.showNow();
		// A window opened with no parent shows no back button.
		assertEquals(View.GONE, info.rootView.findViewById(ViewIds.backButton).getVisibility());
		info.closeButton.performClick();
		// Closing takes effect only after the main looper runs, so the looper is idled for up to a
		// second before checking that no popup is shown.
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		assertFalse(PopupView.isPopupShown());
	}

	@Test
	public void aTabTitleSwitchesTheTab() throws Exception {
		// The 5001 reply is stubbed before the item tab window is built and shown.
		session.reply(5001, UiTestSupport.stubReply(5001));
		ItemTabWindow window = new ItemTabWindow(GameActivity.instance, null, 1);
		window.showNow();
		assertEquals(0, window.getSelectedIndex());
		// Clicking the second title in the tab container selects index 1, and that tab's page is a
		// SettingDialog.
		window.getTabContainer().getChildAt(1).performClick();
		assertEquals(1, window.getSelectedIndex());
		assertTrue(window.getCurrentTab() instanceof com.belleria.war2victory.game.ui.dialog.SettingDialog);
	}
}
