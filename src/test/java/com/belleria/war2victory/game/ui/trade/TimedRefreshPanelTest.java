/*
 * Checks that the treasure window's timed tab refreshes its rewards (7006) by tick count. The
 * first 120 calls to update leave the cleared list empty, and the 121st sends the request whose
 * reply fills the list with two entries. The object that createRequest(7006) returns is where the
 * reply lands, so its entries show what the last reply put there.
 */
package com.belleria.war2victory.game.ui.trade;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.protocol.social.TroopListResponse;
import com.belleria.war2victory.protocol.login.UserProfile;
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
public class TimedRefreshPanelTest {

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
	public void theTimedTabAsksForFreshRewardsOnlyAfter120Ticks() throws Exception {
		((UserProfile) NetworkManager.getInstance().createRequest(6)).wood = 1;
		TreasureWindow window = new TreasureWindow(0);
		TroopListResponse rewards = (TroopListResponse) NetworkManager.getInstance().createRequest(7006);
		// The list an earlier reply left.
		rewards.getEntries().clear();

		for (int i = 0; i < 120; i++) {
			window.update(null, null);
		}
		// Sleeping and then idling gives any request sent during the 120 ticks time to be
		// answered, so an empty list here means none was sent.
		Thread.sleep(200);
		UiTestSupport.idleUntil(() -> true);
		assertEquals(0, rewards.getEntries().size());

		// The 121st tick asks for fresh rewards; the wait ends when the reply's two entries are
		// in.
		window.update(null, null);
		UiTestSupport.idleUntil(() -> rewards.getEntries().size() == 2);
	}
}
