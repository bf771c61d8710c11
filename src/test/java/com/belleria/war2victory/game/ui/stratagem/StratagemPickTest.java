package com.belleria.war2victory.game.ui.stratagem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.logic.city.CityTask;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.city.EntryListReply;
import com.belleria.war2victory.protocol.guild.ItemBoard;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Stratagems against a map tile (tile info's lord or player button runs CityTask, which asks 23001
 * and opens StratagemPickDialog): the stratagem list, a stratagem's info, the check that keeps a stratagem off until
 * an officer is chosen, and choosing an officer (11027 tabs) then confirming a stratagem (23004).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StratagemPickTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private StratagemPickDialog pick;

	@Before
	public void setUp() throws Exception {
		// ScreenViews.open starts the session used for every reply below.
		session = ScreenViews.open(folder.getRoot());
		// Two stratagems, both usable (pinned 1): Fire (id 31) and Flood (id 32).
		session.write(23001, "int 1", "int 2",
				"int 31", "string Fire", "string fire", "int 2", "int 1", "string Burns %s", "string 1.5",
				"int 32", "string Flood", "string flood", "int 1", "int 1", "string Floods %s", "string 2");
		// Tile "Hill" at 3, 4; those two numbers come back later as the second and third ints of
		// the 23004 payload.
		new CityTask(GameActivity.instance, null, "Hill", 3, 4).onFailure();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof StratagemPickDialog);
		// Kept for tests that check this same dialog is back on top later.
		pick = (StratagemPickDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private ListView list() {
		// Reads the dialog's list through ScreenViews rather than by id.
		return ScreenViews.list(pick);
	}

	private View row(int position) {
		// Builds a fresh row view each call, so state set on one view is not read from another.
		return list().getAdapter().getView(position, null, list());
	}

	private static String officer(long key, String name) {
		// Builds one officer record as a string with one field per line, key and name first and
		// the rest fixed.
		return String.join("\n", "long " + key, "string " + name, "int 1", "int 10", "int 5", "int 6", "int 1",
				"int 7", "int 8", "int 9", "int 0", "int 0", "int 3", "int 0", "int 2", "short 0", "short 0",
				"short 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "byte 0");
	}

	@Test
	public void aTargetSetWithAnotherTypeSendsItsValue() {
		ItemBoard board = (ItemBoard) NetworkManager.getInstance().createRequest(23001);
		// Type 2 with value 77 is written as an int then a long, so the payload reads back 2 and
		// 77.
		board.setTarget(2, 77);
		PacketBuffer sent = new PacketBuffer(board.buildPayload().toByteArray());
		assertEquals(2, sent.readInt());
		assertEquals(77, sent.readLong());
	}

	@Test
	public void listShowsTheStratagemsUnderTheHeader() {
		// Three rows: a header plus the two stratagems; Fire ends up at row 2, so Flood is row 1.
		assertEquals(3, list().getAdapter().getCount());
		// Usable (pinned) stratagems go to the front, the later first.
		assertTrue(UiTestSupport.texts(row(2)).contains("Fire"));
	}

	@Test
	public void detailButtonOpensTheStratagemsInfo() {
		row(2).findViewById(ViewIds.detail_button).performClick();
		assertTrue(PopupView.getTopPopup() instanceof StratagemInfoDialog);
		// The info dialog shows the stratagem's lowercase text field, here "fire".
		assertTrue(UiTestSupport.texts(PopupView.getTopPopup()).contains("fire"));
	}

	@Test
	public void stratagemStaysOffUntilAnOfficerIsChosen() {
		// Row 1 is Flood; its enable button stays off while no officer has been chosen.
		assertFalse(row(1).findViewById(ViewIds.enable_button).isEnabled());
	}

	@Test
	public void chosenOfficerCarriesOutTheConfirmedStratagem() throws Exception {
		// Officers Ann (701) and Bob (702) and a success reply for 23004 are queued before any
		// press.
		session.write(11027, "int 2", officer(701, "Ann"), officer(702, "Bob"));
		session.write(23004, "status 0", "long 0");
		row(0).findViewById(ViewIds.go_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof StratagemDialog);
		StratagemDialog officers = (StratagemDialog) PopupView.getTopPopup();
		// The first tab's rows, as StratagemTab hands them to its pager.
		EntryListReply reply = (EntryListReply) NetworkManager.getInstance().createRequest(11027);
		// Builds the same adapter from the 11027 entries so the test can click a row directly.
		OfficerListAdapter rows = new OfficerListAdapter(GameActivity.instance, reply.entries, officers);
		assertTrue(UiTestSupport.texts(rows.getItemView(1, null, null)).contains("Bob"));
		// Clicking Bob's row closes the officer dialog, leaving the pick dialog on top.
		rows.getItemView(1, null, null).performClick();
		assertTrue(PopupView.getTopPopup() == pick);

		row(1).findViewById(ViewIds.enable_button).performClick();
		// Confirms the popup that the enable button raises.
		UiTestSupport.pressFirst();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(23004).buildPayload().toByteArray());
		// Flood's id 32, the tile's 3 and 4, then Bob's key 702, in that order.
		assertEquals(32, sent.readInt());
		assertEquals(3, sent.readInt());
		assertEquals(4, sent.readInt());
		assertEquals(702, sent.readLong());
	}
}
