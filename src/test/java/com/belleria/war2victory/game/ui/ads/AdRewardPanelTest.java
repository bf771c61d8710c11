/*
 * Checks the countdown AdRewardPanel.update applies to the 16001 list. The test fills the response
 * object that NetworkManager returns for 16001, and the panel changes that same object. It builds
 * the panel body and then ticks twice. Only the state-1 entry counts down, and an entry that has
 * run out is removed.
 */
package com.belleria.war2victory.game.ui.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.cityproto.BuildingEntry;
import com.belleria.war2victory.e.a.cityproto.BuildingListResponse;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdRewardPanelTest {

	@Test
	public void eachTickCountsRunningRewardsDownAndDropsExpiredOnes() {
		GameActivity activity = UiTestSupport.useTestActivity();
		BuildingListResponse rewards = (BuildingListResponse) NetworkManager.getInstance().createRequest(16001);
		BuildingEntry running = new BuildingEntry();
		running.state = 1;
		running.endTime = 1500L;
		BuildingEntry waiting = new BuildingEntry();
		waiting.state = 0;
		waiting.endTime = 1500L;
		rewards.buildings = new ArrayList();
		rewards.buildings.add(running);
		rewards.buildings.add(waiting);
		rewards.tileType = 2;
		AdRewardPanel panel = new AdRewardPanel(activity);
		panel.createBodyView();

		// One tick takes 1000 off a running entry, so 1500 becomes 500. The waiting entry keeps
		// 1500.
		panel.update(null, null);
		assertEquals(500L, running.endTime);
		// The second tick takes the running entry past zero, so it is removed. Only the waiting
		// entry is left, and tileType falls from 2 to 1.
		panel.update(null, null);

		assertEquals(1, rewards.buildings.size());
		assertSame(waiting, rewards.buildings.get(0));
		assertEquals(1, rewards.tileType);
		assertEquals(1500L, waiting.endTime);
	}
}
