/*
 * Opens the army window by handing the 2005 request to ResponseHandler.onResult, then drives its
 * tabs by index: 0 recruit, 1 army list, 2 city list, 3 reinforcements, 4 officers. setUp gives a
 * stub reply for each id the window reads. A test overrides one with session.reply before open, or
 * sets up a later reply with session.write. Sent orders are checked by rebuilding the request's
 * payload with sent and reading its fields in the order they were written.
 */
package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The army window (city building 13, handler.ResponseHandler on the 2005 reply): its recruit,
 * army list, city list and reinforcement tabs and the officer tab's dispatch button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReinforceDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Each id gets a stub reply so the window and each tab can build; tests override one by
		// replying again before open.
		for (int id : new int[] {3007, 3008, 3010, 3012, 11027, 2005}) {
			session.reply(id, UiTestSupport.stubReply(id));
		}
		// Units of the 3007 types 1 and 2.
		session.reply(19009, "int 2", "int 1", "int 5", "int 2", "int 6");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Runs the 2005 response through ResponseHandler and waits for a new ReinforceDialog;
	 * comparing with the popup from before stops an already open one from ending the wait.
	 */
	private static ReinforceDialog open() throws Exception {
		PopupView before = PopupView.getTopPopup();
		new ResponseHandler().onResult(NetworkManager.getInstance().createRequest(2005));
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReinforceDialog && PopupView.getTopPopup() != before);
		return (ReinforceDialog) PopupView.getTopPopup();
	}

	/**
	 * Rebuilds the payload of the request with this id, so a test can read its fields in order.
	 */
	private static DataInputStream sent(int id) {
		return new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(id).buildPayload().toByteArray()));
	}

	@Test
	public void recruitSendsTheChosenCountsAfterConfirm() throws Exception {
		RecruitPanel recruit = (RecruitPanel) open().getTab(0);
		// 3008: two troop types, 1 (up to 11 at cost 12) and 2 (up to 14 at cost 15).
		assertEquals(2, UiTestSupport.find(recruit.getView(), ListView.class).getAdapter().getCount());
		// What the first row's slider stores.
		recruit.counts.put(1, 3);
		// Setting counts skips the slider, so the summary is updated by hand with the total of 3.
		recruit.updateButtons(3);

		// Submit asks for a confirm; pressFirst accepts it, and 3014 is sent.
		recruit.getSummaryView().findViewById(ViewIds.submit_button).performClick();
		UiTestSupport.pressFirst();

		DataInputStream sent = sent(3014);
		// 3014 opens with a byte of 1 and then the cost.
		assertEquals(1, sent.readByte());
		// 100 + 3 * 12
		assertEquals(136, sent.readInt());
		// The order then has ints 1 and 1, followed by the count 3 set for type 1.
		assertEquals(1, sent.readInt());
		assertEquals(1, sent.readInt());
		assertEquals(3, sent.readInt());
	}

	@Test
	public void recruitOverTheCostLimitShowsTheLimitInsteadOfAConfirm() throws Exception {
		// 3008 with one type, 10, up to 5 at cost 1000000000, so recruiting 2 goes over the cost
		// limit.
		session.reply(3008, "int 1", "int 10", "int 5", "int 1000000000");
		RecruitPanel recruit = (RecruitPanel) open().getTab(0);
		// getView builds the list before the counts are set.
		recruit.getView();
		recruit.counts.put(10, 2);
		recruit.updateButtons(2);

		recruit.getSummaryView().findViewById(ViewIds.submit_button).performClick();

		// The limit notice is a TextPopup, shown in place of the confirm.
		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
	}

	private RecruitDialog openTroopDetail() throws Exception {
		// Two groups of one troop each, of the 3007 types 1 and 2.
		session.reply(3010, "int 5", "int 1", "int 1", "int 2",
				"int 1", "long 60", "long 501", "int 1", "int 7",
				"int 1", "long 90", "long 502", "int 2", "int 8");
		// Troop 501: type 1, rate 2.0, food factor 30, limits 900 / 800, 15 available, 3 of 9 queued.
		session.write(3011, "long 501", "int 1", "long 0", "string 2.0", "int 30", "int 900", "int 5", "int 800",
				"int 2", "int 3", "int 9", "int 15000", "int 0", "byte 0");
		ReinforceDialog dialog = open();
		// Switching builds tab 1, whose entries come from the 3010 reply.
		dialog.switchTab(1);
		ArmyListDialog armies = (ArmyListDialog) dialog.getTab(1);
		// The two groups of 3010 give two entries.
		assertEquals(2, armies.entries.size());
		// A new adapter over the tab renders the first row, and its count is the 7 of the first
		// group.
		View row = new ArmyAdapter(armies).getItemView(0, null, null);
		assertEquals("7", ((TextView) row.findViewById(ViewIds.armyItemCount)).getText().toString());
		// The row's action opens the troop detail, which reads the 3011 reply written above.
		row.findViewById(ViewIds.armyItemAction).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RecruitDialog);
		return (RecruitDialog) PopupView.getTopPopup();
	}

	@Test
	public void troopDetailRecruitSendsTheOrderAfterTheCostConfirm() throws Exception {
		RecruitDialog detail = openTroopDetail();
		assertEquals("3/9", ((TextView) detail.rootView.findViewById(ViewIds.recruitCapacity)).getText().toString());
		// The cost asserted below follows from choosing 10 troops.
		detail.slider.setValue(10);

		// recruitButton asks to confirm the cost; pressFirst accepts it, and 3013 is sent.
		detail.rootView.findViewById(ViewIds.recruitButton).performClick();
		UiTestSupport.pressFirst();

		DataInputStream sent = sent(3013);
		// 3013 carries troop 501, a byte of 0, the cost and the count of 10.
		assertEquals(501, sent.readLong());
		assertEquals(0, sent.readByte());
		// ceil(2.0 * 10 * 30 / 2 / 15) + 100
		assertEquals(120, sent.readInt());
		assertEquals(10, sent.readInt());
	}

	@Test
	public void troopDetailRecruitWithAFullQueueShowsTheQueueFullNotice() throws Exception {
		// 3012: room for 2, 2 queued.
		session.reply(3012, "int 2", "int 2", "int 1", "int 3", "long 60", "int 2", "int 4", "long 60");
		RecruitDialog detail = openTroopDetail();
		detail.slider.setValue(10);

		// The free recruit is refused with a TextPopup while the 3012 queue is full, before any
		// confirm.
		detail.rootView.findViewById(ViewIds.recruitFreeButton).performClick();

		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
	}

	@Test
	public void cityRowProduceSendsTheChosenActionAfterConfirm() throws Exception {
		// Two cities, both active (state 1), status 1.
		session.reply(2005, "byte 2",
				"long 1001", "string North", "string n", "string d", "string N", "long 0", "int 5", "int 6", "int 1", "int 0", "int 0", "int 0", "byte 0",
				"long 1002", "string South", "string s", "string d", "string S", "long 0", "int 7", "int 8", "int 1", "int 0", "int 0", "int 0", "byte 0",
				"byte 1");
		ReinforceDialog dialog = open();
		// Tab 2 lists the cities of the 2005 reply.
		dialog.switchTab(2);
		ListView list = UiTestSupport.find(dialog.getTab(2).getView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 is South, id 1002.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("South", ((TextView) row.findViewById(ViewIds.cityName)).getText().toString());

		// The second button asks for a confirm and then sends 2024.
		row.findViewById(ViewIds.citySecondButton).performClick();
		UiTestSupport.pressFirst();

		DataInputStream sent = sent(2024);
		// 2024 carries South's id 1002, a byte of 1 and 8, South's second int.
		assertEquals(1002, sent.readLong());
		assertEquals(1, sent.readByte());
		assertEquals(8, sent.readInt());
	}

	@Test
	public void cityRowFirstActionOutsideStatusOneShowsTheNotice() throws Exception {
		// A single city whose trailing status byte is 0.
		session.reply(2005, "byte 1",
				"long 1001", "string North", "string n", "string d", "string N", "long 0", "int 5", "int 6", "int 1", "int 0", "int 0", "int 0", "byte 0",
				"byte 0");
		ReinforceDialog dialog = open();
		dialog.switchTab(2);
		ListView list = UiTestSupport.find(dialog.getTab(2).getView(), ListView.class);
		View row = list.getAdapter().getView(0, null, list);

		// The button is disabled for status 0; its handler checks the status again.
		row.findViewById(ViewIds.cityFirstButton).setEnabled(true);
		// The click goes to the handler's own check, which refuses status 0 with a notice.
		row.findViewById(ViewIds.cityFirstButton).performClick();

		assertTrue(PopupManager.getCurrent() instanceof TextPopup);
	}

	/** How many tick observers closing the window releases, once the tab of the index is built. */
	private static int releasedOnClose(int tab) throws Exception {
		ReinforceDialog dialog = open();
		dialog.switchTab(tab);
		// Counted after the tab is built, so the count includes the tab's own tick observer.
		int observers = TickScheduler.getInstance().countObservers();
		dialog.closeButton.performClick();
		// A second of main-looper time lets the close finish before the count is taken again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return observers - TickScheduler.getInstance().countObservers();
	}

	@Test
	public void closingTheWindowReleasesTheArmyListTick() throws Exception {
		// The army list tab adds one observer, and closing the window releases it.
		assertEquals(1, releasedOnClose(1));
	}

	@Test
	public void closingTheWindowReleasesTheReinforcementTick() throws Exception {
		// The reinforcement tab adds one observer too, and closing releases it as well.
		assertEquals(1, releasedOnClose(3));
	}

	@Test
	public void reinforcementTabListsTheQueue() throws Exception {
		ReinforceDialog dialog = open();
		dialog.switchTab(3);
		// With the stub replies, the reinforcement adapter has two rows.
		assertEquals(2, new ReinforcementAdapter((ReinforcementDialog) dialog.getTab(3)).getCount());
	}

	@Test
	public void officerTabDispatchOpensTheQueuesWindow() throws Exception {
		ReinforceDialog dialog = open();
		dialog.switchTab(4);
		// Copies the replies that the queues window reads when it opens from the dispatch button.
		UiTestSupport.copyReplies(folder.getRoot(), 2010, 4001, 2013);
		dialog.getTab(4).getSummaryView().findViewById(ViewIds.dispatchButton).performClick();
		// The test passes once the queues window, a TabbedPanel, is on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TabbedPanel);
	}
}
