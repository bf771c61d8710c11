/*
 * Drives the intel panel's fifth tab against a session that answers each protocol id with scripted
 * reply lines, then checks the views that result and the requests the client built. setUp queues
 * an 18005 reply and a two-record 18010 page before IntelPanel is constructed, so the list and
 * paging bar are filled when each test starts. Each test then clicks a row or a bar button,
 * queuing any further reply before the click that asks for it, and reads back the request objects
 * that NetworkManager.createRequest returns for a protocol id.
 */
package com.belleria.war2victory.game.ui.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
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

import java.util.Arrays;

/**
 * The record page of the intel window (main menu -> intel, fifth tab, paging.ListPanel): the 18010
 * records, a record's detail with its retreat, report and share-in-chat actions, the next page, and the refresh
 * button that opens the reinforcement list (18010 type 0, ReinforceDialog).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelRecordListTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private View bar;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		session.reply(18005, "int 1", "int 1", "int 0");
		// Page 1 of 3 of the type 1 list: a plain record and a mail record.
		((com.belleria.war2victory.net.protocol.GroupListResponse) NetworkManager.getInstance().createRequest(18010))
				.setTypeAndPage(1, 1);
		// Header ints are page count 3, current page 1 and entry count 2; each record then takes
		// four lines: id (21, 22), kind (0 for r1, 1 for r2, which the mail tests rely on), text
		// and a long.
		session.reply(18010, "int 3", "int 1", "int 2",
				"long 21", "int 0", "string r1", "long 1000",
				"long 22", "int 1", "string r2", "long 2000");
		IntelPanel panel = new IntelPanel();
		// getTab is zero-based, so 4 is the fifth tab; the ListView is searched for inside that
		// tab's view.
		list = UiTestSupport.find(panel.getTab(4).getView(), ListView.class);
		// The paging bar under the list.
		bar = panel.getTab(4).getSummaryView();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private View record(int position) {
		// Builds a row straight from the adapter with a fresh FrameLayout parent, so clicks on it
		// reach the listener the adapter set without any layout pass.
		return list.getAdapter().getView(position, null, new FrameLayout(GameActivity.instance));
	}

	/** The trailing int of a request's payload. */
	private static int sentInt(int protocolId) {
		byte[] bytes = NetworkManager.getInstance().createRequest(protocolId).buildPayload().toByteArray();
		// Only the last 4 bytes are decoded, so this works whatever fields come before the
		// trailing int; after the next-page click it reads 2 from the 18010 payload.
		return new PacketBuffer(Arrays.copyOfRange(bytes, bytes.length - 4, bytes.length)).readInt();
	}

	@Test
	public void aRecordShowsItsTextAndRetreatSendsItsId() throws Exception {
		assertEquals(2, list.getAdapter().getCount());
		record(0).performClick();
		// No idle is needed here: the kind-0 record opens its DetailDialog at once, while the
		// kind-1 record in the next test waits for an 18013 reply.
		DetailDialog detail = (DetailDialog) PopupView.getTopPopup();
		assertEquals("r1", ((TextView) detail.rootView.findViewById(ViewIds.tl)).getText().toString());

		// The mQ button closes the detail and sends 18012 with the record's id, 21 for the first
		// record.
		detail.rootView.findViewById(ViewIds.mQ).performClick();
		UiTestSupport.idleUntil(() -> !(PopupView.getTopPopup() instanceof DetailDialog));
		assertEquals(21L, IntelCardPageTest.sentId(18012));
	}

	@Test
	public void aMailRecordsReportShowsTheReportText() throws Exception {
		// Queued before the click because the kind-1 record fetches its mail with 18013 (id 22)
		// and the detail opens only once that reply arrives.
		session.reply(18013, "string <p>mail</p>", "long 5", "string body", "string url");
		record(1).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DetailDialog);
		assertEquals(22L, IntelCardPageTest.sentId(18013));
		DetailDialog detail = (DetailDialog) PopupView.getTopPopup();

		session.reply(18014, "string <b>report</b>");
		detail.rootView.findViewById(ViewIds.mR).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TextDialog);
		assertEquals(22L, IntelCardPageTest.sentId(18014));
		// The 18014 reply holds <b>report</b>, but the text view shows only "report", so the
		// markup is rendered rather than shown as text.
		assertEquals("report", ((TextView) PopupView.getTopPopup().rootView.findViewById(ViewIds.zU)).getText().toString());
	}

	@Test
	public void nextPageReopensTheRecordsAtTheNextPage() throws Exception {
		bar.findViewById(ViewIds.ta).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MainPanel);
		// The list was on page 1 of 3, so the next-page button asks 18010 for page 2.
		assertEquals(2, sentInt(18010));
	}

	@Test
	public void refreshOpensTheReinforcementListAtItsOwnPage() throws Exception {
		// Type 0 reply: page 2 of 5, two entries.
		session.reply(18010, "int 5", "int 2", "int 2",
				"long 31", "int 0", "string e1", "long 1000",
				"long 32", "int 0", "string e2", "long 2000");
		bar.findViewById(ViewIds.i).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReinforceDialog);
		ReinforceDialog dialog = (ReinforceDialog) PopupView.getTopPopup();
		assertEquals(2, UiTestSupport.find(dialog.rootView, ListView.class).getAdapter().getCount());
		// The label is StringIds.py formatted with the reply's current page and page count, 2 and
		// 5.
		assertEquals(String.format(GameActivity.instance.getString(StringIds.py), 2, 5),
				((TextView) dialog.rootView.findViewById(ViewIds.hP)).getText().toString());

		dialog.rootView.findViewById(ViewIds.ta).performClick();
		// The dialog pages from its own page 2, not the list's page 1, so its next button asks for
		// page 3.
		assertEquals(3, sentInt(18010));
	}

	@Test
	public void aMailRecordCanBeSharedInTheChat() throws Exception {
		session.reply(18013, "string <p>mail</p>", "long 5", "string body", "string url");
		record(1).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DetailDialog);

		PopupView.getTopPopup().rootView.findViewById(ViewIds.mS).performClick();
		// A type 4 chat entry carrying the mail's id.
		UiTestSupport.idleUntil(() -> {
			PacketBuffer sent = UiTestSupport.sent(1008);
			// The 1008 payload is read fresh on each poll: a leading byte 4 and then the mail's id
			// 22.
			return sent.readByte() == 4 && sent.readLong() == 22L;
		});
	}
}
