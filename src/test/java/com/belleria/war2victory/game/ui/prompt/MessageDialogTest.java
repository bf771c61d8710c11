/*
 * Before each test, a UiTestSupport session is opened over StandInGameServer's data directory, and
 * it is closed after. The test shows a MessageDialog through PopupManager and clicks the h view of
 * its first button. It then idles until a ScrollingPanelDialog is the top popup and reads that
 * dialog's selected tab index.
 */
package com.belleria.war2victory.game.ui.prompt;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * The prompt a building's countdown shows when the server refuses to start it (city building
 * window, 5047 state 2): confirming opens the battle window on its second tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageDialogTest {

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The session supplies the replies that the window opened on confirm needs. It is closed
		// in tearDown, so each test has its own session.
		session = UiTestSupport.open(new File(StandInGameServer.DATA_DIR));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void confirmOpensTheBattleWindowOnItsSecondTab() throws Exception {
		MessageDialog prompt = new MessageDialog(GameActivity.instance);
		PopupManager.show(prompt);
		prompt.firstButton.getView().findViewById(ViewIds.h).performClick();
		// The window opens asynchronously after the click, so the test idles until it is on top.
		// Index 1 is the second tab, counting from 0.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ScrollingPanelDialog);
		assertEquals(1, ((ScrollingPanelDialog) PopupView.getTopPopup()).getSelectedIndex());
	}
}
