/*
 * Robolectric tests for the troop move list and a move's detail, against a session whose replies
 * each test scripts itself. setUp scripts a two-move first page of 2006, shows a TroopListPanel
 * and waits until it is the top popup. row() builds a row view from the list's adapter, and
 * openDetail queues a 2008 reply for Rome before clicking row 0's info button. Tests press
 * controls and confirm with pressFirst. They then read the last body sent under an opcode field by
 * field, in the order it was written: the sync time, the move's id, then any flags. The last test
 * counts the TickScheduler observers before and after the list is closed.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.StandInServerSession;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The troop move list (2006) and the detail of one move (2008): a row's info button opens the
 * detail, which pages to the next move (2008), and whose initiate (2007) and recall (2009) buttons
 * send the entry after a confirmation; a row's action button sends 2007 with the row's flags; the
 * header's action sends 2024; the page buttons stay within the pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TroopMovesJobTest {

	/**
	 * Each test gets its own empty root for the session's files.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Closed in tearDown after every test.
	 */
	private StandInServerSession session;

	/**
	 * The list panel shown in setUp and on top when each test begins.
	 */
	private TroopListPanel list;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Every body checked below carries this 99 as its sync long.
		GlobalConfig.lastSyncTime = 99L;
		// Page 1 of 2, two moves: Rome (no blocks) and Paris (returning 5, state block).
		session.reply(2006, "int 2", "int 1", "int 2",
				"int 7", "string r.png", "string Rome", "int 30", "byte 0", "byte 0", "byte 1", "byte 0", "byte 0", "long 0",
				"int 8", "string p.png", "string Paris", "int 40", "byte 1", "int 5", "long 0", "long 60000",
				"byte 1", "long 0", "long 0", "byte 1", "byte 0", "byte 0", "long 0");
		// Built with a null second argument, shown at once, and waited for until it is the top
		// popup.
		list = new TroopListPanel(GameActivity.instance, null);
		list.showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == list);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private View row(int position) {
		// A view built anew from the adapter with no convertView, not the row on screen; its
		// buttons are clicked directly.
		ListView listView = UiTestSupport.find(list.rootView, ListView.class);
		return listView.getAdapter().getView(position, null, listView);
	}

	/** Rome's detail: no timer in mode 0 (initiate shown), a state block, not returning. */
	private CityDetailPanel openDetail(String mode) throws Exception {
		// The mode string becomes the byte after Rome's "int 30", so openDetail("1") writes "byte
		// 1"; it is queued before the info click below.
		session.write(2008, "int 7", "string r.png", "string Rome", "int 30", "byte " + mode, "byte 0", "long 0",
				"byte 0", "byte 0", "long 0", "byte 0", "string Roman road", "byte 0", "int 3", "int 0", "int 0",
				"byte 1", "long 0", "long 0", "byte 0");
		// The info button of row 0, Rome, whose id is 7.
		row(0).findViewById(ViewIds.gy).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof CityDetailPanel);
		return (CityDetailPanel) PopupView.getTopPopup();
	}

	@Test
	public void listShowsTheMovesAndARowOpensItsDetail() throws Exception {
		assertEquals(2, UiTestSupport.find(list.rootView, ListView.class).getAdapter().getCount());
		assertEquals("Paris", ((TextView) row(1).findViewById(ViewIds.gw)).getText().toString());

		CityDetailPanel detail = openDetail("0");
		assertEquals("Rome", ((TextView) detail.rootView.findViewById(ViewIds.cityNameText)).getText().toString());
		assertEquals("Roman road", ((TextView) detail.rootView.findViewById(ViewIds.descriptionText)).getText().toString());
	}

	@Test
	public void theDetailsNextPageShowsTheNextMove() throws Exception {
		CityDetailPanel first = openDetail("0");
		first.rootView.findViewById(ViewIds.nextPageButton).performClick();
		// The first detail is also a CityDetailPanel, so the wait also requires the top popup to
		// be a different instance.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof CityDetailPanel && PopupView.getTopPopup() != first);

		PacketBuffer body = UiTestSupport.sent(2008);
		assertEquals(99L, body.readLong());
		// The next move's id is 8, Paris; with only two moves its own next button is then
		// disabled.
		assertEquals(8, body.readInt());
		assertFalse(PopupView.getTopPopup().rootView.findViewById(ViewIds.nextPageButton).isEnabled());
	}

	@Test
	public void initiateSendsTheEntryWithItsReturningAndStateFlags() throws Exception {
		CityDetailPanel detail = openDetail("0");
		detail.rootView.findViewById(ViewIds.initiateButton).performClick();
		UiTestSupport.pressFirst();

		PacketBuffer body = UiTestSupport.sent(2007);
		assertEquals(99L, body.readLong());
		assertEquals(7, body.readInt());
		// After the id come the returning flag (0, Rome is not returning) and the state flag (1,
		// Rome has a state block).
		assertEquals(0, body.readByte());
		assertEquals(1, body.readByte());
	}

	@Test
	public void recallSendsTheEntry() throws Exception {
		CityDetailPanel detail = openDetail("1");
		// In mode 1 the initiate button is hidden and recall is used instead.
		assertEquals(View.GONE, detail.rootView.findViewById(ViewIds.initiateButton).getVisibility());
		detail.rootView.findViewById(ViewIds.recallButton).performClick();
		UiTestSupport.pressFirst();

		PacketBuffer body = UiTestSupport.sent(2009);
		// The 2009 body starts with a byte ahead of the sync time and the id, unlike 2007.
		assertEquals(1, body.readByte());
		assertEquals(99L, body.readLong());
		assertEquals(7, body.readInt());
	}

	@Test
	public void aRowsActionSendsTheRowsTypeAndState() throws Exception {
		// Row 1 is Paris, which was served both returning and with a state block, so both flags
		// below are 1.
		row(1).findViewById(ViewIds.gs).performClick();
		UiTestSupport.pressFirst();

		PacketBuffer body = UiTestSupport.sent(2007);
		assertEquals(99L, body.readLong());
		assertEquals(8, body.readInt());
		assertEquals(1, body.readByte());
		assertEquals(1, body.readByte());
	}

	@Test
	public void pagingStaysWithinThePages() throws Exception {
		View footer = list.rootView;
		// The list starts on page 1 of 2, so the previous button is disabled.
		assertFalse(footer.findViewById(ViewIds.prevPageButton).isEnabled());
		footer.findViewById(ViewIds.nextPageButton).performClick();
		PacketBuffer body = UiTestSupport.sent(2006);
		// The next button asks 2006 for page 2 as the body's first int.
		assertEquals(2, body.readInt());
	}

	@Test
	public void theHeaderActionSendsThePlayersSyncTime() throws Exception {
		list.rootView.findViewById(ViewIds.headerActionButton).performClick();
		PacketBuffer body = UiTestSupport.sent(2024);
		assertEquals(99L, body.readLong());
		// The 2024 body is the sync time followed by a zero byte.
		assertEquals(0, body.readByte());
	}

	@Test
	public void closingTheListReleasesItsTick() throws Exception {
		// Counts before closing, so the test holds however many observers other code has
		// registered.
		int observers = TickScheduler.getInstance().countObservers();
		list.closeButton.performClick();
		// Closing completes on the main looper, which is advanced by one second before counting
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Closing the list removes exactly one tick observer.
		assertEquals(observers - 1, TickScheduler.getInstance().countObservers());
	}
}
