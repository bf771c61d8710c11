/*
 * Opens the train and build queue tabs through a TabbedPanel and checks each request a button
 * sends by reading its payload back with DataInputStream. setUp scripts the 3007 types, the 19009
 * unit counts and an idle 2010 build queue. Each test scripts 2013, the train queue, before
 * opening the tab, because the tab reads that queue when it is built. lastSyncTime is fixed at 77,
 * so each checked payload must start with that long.
 */
package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.util.UiUtils;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.data.net.city.CityTarget;
import com.belleria.war2victory.net.message.army.RequestMessage3006;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The train and build queues window (army window's officer tab, Dispatch; or a city's barracks
 * event): speeding a queue up, and handing its soldiers out on the allocation page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QueuesWindowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		session.reply(3007, UiTestSupport.stubReply(3007));
		// Units of types 1 (up to 11) and 2 (up to 12), in the same layout the march tests use.
		session.reply(19009, "int 2", "int 1", "int 11", "int 2", "int 12");
		// The build queue has no time left, so only the train queue's state changes between tests.
		session.reply(2010, "string Build", "long 0", "int 0", "int 500", "int 0", "string -");
		// Every payload checked below begins with this value as a long.
		GlobalConfig.lastSyncTime = 77;
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Shows the window, waits until it is on top and builds its first tab, the train queue's
	 * CooldownPanel; getView must run before any of its views are read.
	 */
	private static CooldownPanel openTrainTab() throws Exception {
		new TabbedPanel(GameActivity.instance, null).showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TabbedPanel);
		CooldownPanel train = (CooldownPanel) ((TabbedPanel) PopupView.getTopPopup()).getTab(0);
		train.getView();
		return train;
	}

	@Test
	public void speedUpSendsTheTrainQueueAndReloadsIt() throws Exception {
		// A minute left on the train queue.
		session.reply(2013, "string Train", "long 60000", "int 0", "int 1000", "int 0", "string -");
		CooldownPanel train = openTrainTab();
		// The tab shows the name from the 2013 reply.
		assertEquals("Train", ((TextView) train.getView().findViewById(ViewIds.cooldownDescription)).getText().toString());
		// speedUpButton stays disabled while the queue has time left.
		assertFalse(train.speedUpButton.isEnabled());
		// The next 2013 reply has no time left, so reloading after the speed-up turns
		// speedUpButton back on.
		session.write(2013, "string Train", "long 0", "int 0", "int 1000", "int 0", "string -");

		// The summary view's speed-up button sends 2011.
		train.getSummaryView().findViewById(ViewIds.cooldownSpeedUpButton).performClick();

		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(2011).buildPayload().toByteArray()));
		// 2011 carries lastSyncTime (77) and then an int of 1.
		assertEquals(77, sent.readLong());
		assertEquals(1, sent.readInt());
		UiTestSupport.idleUntil(() -> train.speedUpButton.isEnabled());
	}

	/**
	 * With the train queue finished, speedUpButton opens the allocation page. The page is on top
	 * right after the click, with no idling.
	 */
	private AllocationPage openAllocation() throws Exception {
		session.reply(2013, "string Train", "long 0", "int 0", "int 1000", "int 0", "string -");
		CooldownPanel train = openTrainTab();
		train.speedUpButton.performClick();
		assertTrue(PopupView.getTopPopup() instanceof AllocationPage);
		return (AllocationPage) PopupView.getTopPopup();
	}

	@Test
	public void allocationSendsTheChosenSoldiersOfTheQueue() throws Exception {
		AllocationPage page = openAllocation();
		// The remaining text ends with the queue's 1000 soldiers, formatted by formatNumber.
		assertTrue(((TextView) page.rootView.findViewById(ViewIds.remainingText)).getText().toString()
				.endsWith(UiUtils.formatNumber(1000)));
		// find returns a SeekBar from the slider list; moving it to 5 chooses 5 soldiers.
		UiTestSupport.find(page.rootView.findViewById(ViewIds.sliderList), android.widget.SeekBar.class).setProgress(5);

		page.confirmButton.performClick();

		// 2012 carries 77, then three ints of 1, then the chosen count of 5 as a long.
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(2012).buildPayload().toByteArray()));
		assertEquals(77, sent.readLong());
		assertEquals(1, sent.readInt());
		assertEquals(1, sent.readInt());
		assertEquals(1, sent.readInt());
		assertEquals(5, sent.readLong());
	}

	@Test
	public void allocationWithNothingChosenShowsTheNotice() throws Exception {
		AllocationPage page = openAllocation();

		// Confirming with no soldier chosen shows a TextPopup notice.
		page.confirmButton.performClick();

		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
	}

	@Test
	public void aTrainingOrderIsCancelledAfterTheConfirm() throws Exception {
		// Copies the reply files that the popup and its confirm read.
		UiTestSupport.copyReplies(folder.getRoot(), 3006, 1005, 3005);
		// reply returns the parsed 3006 message, and the popup's text is checked against its
		// queueCount.
		RequestMessage3006 queue = (RequestMessage3006) session.reply(3006, UiTestSupport.stubReply(3006));
		// What the training queue's row opens for its order (panel.QueueItemClickListener).
		CityTarget target = new CityTarget();
		target.targetId = 88;
		// Shown directly with target 88 and the count 7 that the queue row passes.
		PopupManager.show(new SiegeExitPopup(GameActivity.instance, target, 7));
		// The text is queueCount formatted with remainingCountFormat.
		assertEquals(String.format(GameActivity.instance.getString(StringIds.remainingCountFormat), queue.queueCount),
				((TextView) PopupManager.getCurrent().mainView.findViewById(ViewIds.remainingCountText)).getText().toString());

		// Pressing the first button confirms, and that sends 3015.
		UiTestSupport.pressFirst();

		// 3015 opens with the target id, 88, as a long.
		assertEquals(88, new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(3015).buildPayload().toByteArray())).readLong());
	}
}
