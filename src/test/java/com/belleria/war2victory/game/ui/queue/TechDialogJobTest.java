package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The research window opens on the queue tab while something is queued, and on the requirements
 * tab when the queue is empty.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TechDialogJobTest {

	public static class TestActivity extends GameActivity {
	}

	@Test
	public void opensOnTheQueueOnlyWhileSomethingIsQueued() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).setup().get();
		CityData data = (CityData) NetworkManager.getInstance().createRequest(4001);

		data.queueCount = 1;
		assertEquals(0, new TechDialog(GameActivity.instance).getSelectedIndex());
		data.queueCount = 0;
		assertEquals(1, new TechDialog(GameActivity.instance).getSelectedIndex());
	}
}
