/*
 * Checks that choosing a shop item opens the treasure window on the tab that the item maps to,
 * once the 7004 goods reply has arrived. The session is opened on the server's data directory, so
 * its profile and replies come from there and not from a per-test folder.
 */
package com.belleria.war2victory.game.ui.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShopTabsTest {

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
	public void choosingAShopItemOpensTheTreasureWindowOnItsTabOnce7004Arrives() throws Exception {
		// The stand-in profile's flag is not 1, so item 4 maps two tabs lower.
		new ShopTabs().onItemSelected(4);

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TreasureWindow);
		// Under that profile's flag, item 4 lands on index 2.
		assertEquals(2, ((TreasureWindow) PopupView.getTopPopup()).getSelectedIndex());
	}
}
