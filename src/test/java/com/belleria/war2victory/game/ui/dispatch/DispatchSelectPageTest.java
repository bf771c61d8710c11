/*
 * Tests that the dispatch page builds one reward tab for each troop in the 10005 reply, except
 * troop 4. The reply lists troops 7, 4 and 9. The assertions show that tab 0 holds troop 7, tab 1
 * holds troop 9, and the current limit reads 7.
 */
package com.belleria.war2victory.game.ui.dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dispatch: the menu's dispatch page shows one reward tab per troop of the 10005 reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchSelectPageTest {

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
	public void everyTroopButTroopFourGetsARewardTab() throws Exception {
		// Each troop takes four fields: an id, a name and two ints. The reply is served before the
		// page is built, because the constructor reads it.
		session.reply(10005, "int 3",
				"int 7", "string First", "int 1", "int 0",
				"int 4", "string Skipped", "int 1", "int 0",
				"int 9", "string Third", "int 0", "int 5");

		// The page is built directly, without the menu, and the tabs are checked at once with no
		// idling.
		DispatchSelectPage page = new DispatchSelectPage(GameActivity.instance);

		assertEquals(7, ((RewardPickPanel) page.getTab(0)).getPlayerId());
		assertEquals(9, ((RewardPickPanel) page.getTab(1)).getPlayerId());
		assertEquals(7, page.getCurrentLimit());
	}
}
