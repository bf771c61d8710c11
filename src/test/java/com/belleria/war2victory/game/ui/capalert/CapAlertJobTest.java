/*
 * Shows the capital alert panel over a session seeded with three 20008 replies, then checks each
 * tab's list adapter and what its rows and buttons send or open. setUp queues the replies before
 * the panel exists and waits until the panel is the top popup. Each test builds its own adapter,
 * either over a tab's page data or over a new store, clicks a row or button, and reads either the
 * sent body or a field of the request object. tearDown closes the session after every test.
 */
package com.belleria.war2victory.game.ui.capalert;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.game.ui.events.WebInfoPanel;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.report.AlertActionRecord;
import com.belleria.war2victory.net.packet2.CapAlertRecord;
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
 * Capital alerts (the legion building's upgrade chain of three 20008 pages opens the panel, see
 * LegionBuildingUpgraderTest): the first tab lists the records of 20008, a record's button opens
 * its report (20009), and the primary button asks 20010 for the ranking and opens the rank list;
 * an intelligence alert opens its detail (14017) and a capital alert its detail (20011).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CapAlertJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	private CapAlertPanel panel;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Copies the default reply files into the same folder, so that requests beyond the three
		// seeded pages, such as 20009, 20010, 14017 and 20011, find a reply.
		UiTestSupport.copyAllReplies(folder.getRoot());
		// The three pages of the upgrade chain, each into its own list of the shared 20008 record.
		// Sub-type 0 (the general records): page 1 of 1, two records.
		session.reply(20008, "byte 0", "int 1", "int 1", "int 2",
				"long 1", "byte 0", "string Scout", "string Ann", "string Bob", "string Troops seen", "string s", "string e", "int 3",
				"long 2", "byte 0", "string Siege", "string Cid", "string Dan", "string Walls hit", "string s", "string e", "int 4");
		// Sub-type 1 (the intelligence alerts): page 1 of 1, two open alerts.
		session.reply(20008, "byte 1", "int 1", "int 1", "int 2",
				"long 11", "byte 1", "byte 1", "byte 0", "string Rome", "string d", "int 1", "int 1", "byte 0",
				"int 0", "int 0", "long 0", "long 0", "long 0", "byte 0",
				"long 12", "byte 1", "byte 1", "byte 0", "string Oslo", "string d", "int 1", "int 1", "byte 0",
				"int 0", "int 0", "long 0", "long 0", "long 0", "byte 1");
		// Sub-type 2 (the capital alerts): page 1 of 1, two alerts.
		session.reply(20008, "byte 2", "int 1", "int 1", "int 2",
				"long 21", "byte 1", "int 100", "string Hero", "string Raid", "int 1", "int 2", "string Eve",
				"int 5", "int 6", "long 0", "string s", "int 50",
				"long 22", "byte 1", "int 200", "string Hero", "string Siege", "int 1", "int 2", "string Fay",
				"int 7", "int 8", "long 0", "string s", "int 60");
		// Created only after the three replies are queued, so the page requests made while the
		// panel shows can be answered.
		panel = new CapAlertPanel(GameActivity.instance);
		panel.showNow();
		// Until the panel tops the popup stack, its tabs may not hold the replies' data yet.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == panel);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void theFirstTabListsTheRecordsOf20008() {
		PagedListDialog tab = (PagedListDialog) panel.getTab(0);
		// The adapter reads the first tab's page data, which is filled from the sub-type 0 reply.
		IntelListAdapter rows = new IntelListAdapter(GameActivity.instance, tab.pageData, panel);
		assertEquals(2, rows.getCount());
		// Index 1 is the second sub-type 0 record, and its fourth string is "Walls hit".
		assertEquals("Walls hit", ((TextView) rows.getView(1, null, null).findViewById(ViewIds.fk)).getText().toString());
	}

	@Test
	public void thePrimaryButtonOpensTheRankList() throws Exception {
		panel.rootView.findViewById(ViewIds.primaryButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof RankListDialog);
		// A fresh PageData still yields two rows, so the count here does not come from the empty
		// page that is passed in.
		assertEquals(2, new IntelListAdapter(GameActivity.instance, new PageData(), panel).getCount());
		PacketBuffer body = UiTestSupport.sent(20010);
		// The ranking request's body starts with byte 0.
		assertEquals(0, body.readByte());
	}

	@Test
	public void aRecordsButtonOpensItsReport() throws Exception {
		IntelListAdapter rows = new IntelListAdapter(GameActivity.instance, ((PagedListDialog) panel.getTab(0)).pageData, panel);
		// Row 0 is the first general record, so its report request carries sub-type byte 0 and
		// then that record's long id 1.
		rows.getView(0, null, null).findViewById(ViewIds.fi).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelReportView);
		PacketBuffer body = UiTestSupport.sent(20009);
		assertEquals(0, body.readByte());
		assertEquals(1L, body.readLong());
	}

	@Test
	public void anIntelligenceAlertOpensItsDetail() throws Exception {
		// A new AlertManager still lists two alerts, the two open alerts of the sub-type 1 reply.
		CapAlertListAdapter rows = new CapAlertListAdapter(GameActivity.instance, new AlertManager(), panel);
		assertEquals(2, rows.getCount());
		rows.getView(1, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelDetailView);
		// Row 1 is the alert whose first long is 12, and the 14017 request's timestamp12 field
		// holds that value after the click.
		assertEquals(12L, ((CapAlertRecord) NetworkManager.getInstance().createRequest(14017)).timestamp12);
	}

	@Test
	public void aCapitalAlertOpensItsDetail() throws Exception {
		// Tab 2's page data holds the sub-type 2 capital alerts. Row 0 is the alert with id 21,
		// which the 20011 request carries.
		CapAlertAdapter rows = new CapAlertAdapter(GameActivity.instance, ((AlertPageDialog) panel.getTab(2)).pageData, panel);
		assertEquals(2, rows.getCount());
		rows.getView(0, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof WebInfoPanel);
		assertEquals(21L, ((AlertActionRecord) NetworkManager.getInstance().createRequest(20011)).id);
	}
}
