package com.belleria.war2victory.game.ui.dialog2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.trade.TreasureWindow;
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
 * The prompt shown when the gold does not cover a purchase (item shop buy button): confirming
 * opens the shop on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PromptDialogTest {

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(new File(StandInGameServer.DATA_DIR));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void confirmOpensTheShop() throws Exception {
		PromptDialog prompt = new PromptDialog(GameActivity.instance);
		PopupManager.show(prompt);
		// The click goes to the h view found inside the prompt's first button, not to the button
		// itself.
		prompt.getFirstButton().findViewById(ViewIds.h).performClick();
		// The shop can open after the click returns, so the test idles until a TreasureWindow is
		// the top popup before reading its selected tab, where 0 is the first.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TreasureWindow);
		assertEquals(0, ((TreasureWindow) PopupView.getTopPopup()).getSelectedIndex());
	}
}
