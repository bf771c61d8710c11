/*
 * Opens the treasury's income allocation window through a scripted server session and works its
 * sliders. setUp queues the 2014 reply, marks the first city slot as item 12, makes it the current
 * city, runs the response stage and waits for ResourceDistributionView to be on top. Each test
 * then moves sliders on that one view and reads either the percent text or the payload built for
 * 2015.
 */
package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.NetworkManager;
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
 * The income allocation of a treasury (city screen -> treasury -> enter, ResponseHandler.runStage
 * asks 2014, ResourceDistributionView): four shares of the income whose sum stays within 100%;
 * saving sends them (2015).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceAllocationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	/**
	 * The window taken from the top of the popup stack in setUp; tests change it in place and
	 * never reopen it.
	 */
	private ResourceDistributionView view;

	@Before
	public void setUp() throws Exception {
		// The session's reply files live under the temporary folder, so every test starts with its
		// own set and the folder is discarded afterwards.
		session = UiTestSupport.open(folder.getRoot());
		com.belleria.war2victory.util.ScreenConfig.sizeTier = "ld";
		// Income 1000 split 40/20/30/10 (wire order: fourth, income, second, third, unused, first).
		session.write(2014, "byte 10", "int 1000", "byte 20", "byte 30", "byte 0", "byte 40");
		// The slot only becomes the treasury once its item id is 12 and it is the current city,
		// and both happen before runStage.
		CityBuilding treasury = GameActivity.instance.getGameState().getCityLayer().items[0];
		treasury.data.itemId = 12;
		CityMenu.currentCity = treasury;
		new ResponseHandler().runStage();
		// Idles the looper until the allocation window is on top, because reading the top popup
		// any earlier could return a different window.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ResourceDistributionView);
		view = (ResourceDistributionView) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void aShareCannotTakeMoreThanTheOthersLeave() {
		// The other shares total 20 + 30 + 10 = 60, which leaves 40, so a request for 70 stays at
		// 40%.
		assertEquals("40%", view.firstPercentText.getText().toString());
		view.firstSeekBar.setValue(70);
		assertEquals("40%", view.firstPercentText.getText().toString());
	}

	@Test
	public void savingSendsTheFourShares() {
		// Lowering the second share from 20 to 10 frees ten points: the others then total 10 + 30
		// + 10 = 50, so the first can rise to 50.
		view.secondSeekBar.setValue(10);
		view.firstSeekBar.setValue(50);
		assertEquals("50%", view.firstPercentText.getText().toString());

		view.rootView.findViewById(ViewIds.allocation_submit_button).performClick();
		// The four shares are the payload's last four bytes in the order first, second, third,
		// fourth, which here gives 50, 10, 30, 10.
		byte[] sent = NetworkManager.getInstance().createRequest(2015).buildPayload().toByteArray();
		int n = sent.length;
		assertEquals(50, sent[n - 4]);
		assertEquals(10, sent[n - 3]);
		assertEquals(30, sent[n - 2]);
		assertEquals(10, sent[n - 1]);
	}
}
