/*
 * Robolectric tests that drive the city information window against a session whose replies come
 * from files in a per-test temporary folder. Each setUp opens that session, copies the canned
 * replies into it, inflates the main UI and attaches an OfficerPanel to its side panel. It then
 * clicks the go button and waits until an EconomyDialog is the top popup. The tests reach that
 * dialog's tabs, build adapters over them and click rows or buttons. They check results by reading
 * fields, in order, from the body last sent under an opcode through UiTestSupport.sent, or from
 * the request object NetworkManager returns.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.LayoutIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.city.ToggleAckPacket;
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
 * City information: the main UI's side panel button (own city mode) reloads 2001, 2003 and 11027
 * and opens the five-tab city window; its officers tab lists 11027, its city tab lists the
 * player's cities, a city's detail asks the alliance for help (5048) after a confirmation, and the
 * resource tab's gold row harvests (2020) and exchanges an item (2017).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityInfoJobTest {

	/**
	 * Gives every test its own empty root for the session's reply files; JUnit deletes it after
	 * the test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened fresh in every setUp and closed in every tearDown, so no test reads another test's
	 * session.
	 */
	private StandInServerSession session;

	/**
	 * The EconomyDialog that was on top once setUp's wait ended; every test starts from it.
	 */
	private EconomyDialog window;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Replies are copied into the same root the session was just opened on.
		UiTestSupport.copyAllReplies(folder.getRoot());
		// Fixed before the go click, so anything built from the sync time after that click sees 5.
		GlobalConfig.lastSyncTime = 5L;
		// Inflated with no parent, so the main UI is never attached to the activity's window; only
		// its side panel is used.
		View mainUi = LayoutInflater.from(GameActivity.instance).inflate(LayoutIds.main_ui, null);
		ViewGroup side = (ViewGroup) mainUi.findViewById(ViewIds.side_panel);
		// Constructed only for its effect on side; the reference is dropped, and the click on go
		// below depends on it.
		new OfficerPanel(side);
		side.findViewById(ViewIds.go).performClick();
		// The window appears only after the reloads are answered, so the test idles until it is
		// the top popup instead of reading it right away.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof EconomyDialog);
		window = (EconomyDialog) PopupView.getTopPopup();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void sidePanelOpensTheCityWindowWithTheCitiesOf2001() {
		// Tab 4 holds the cities; a new adapter is built over it rather than reusing the one on
		// screen.
		CityTabView cities = (CityTabView) window.getTab(4);
		BuildingListAdapter adapter = new BuildingListAdapter(cities);
		assertEquals(2, adapter.getCount());
		// Position 1 is the second of the two cities, so its name row reads "Second City".
		View row = adapter.getItemView(1, null, null);
		assertEquals("Second City", ((TextView) row.findViewById(ViewIds.buildingName)).getText().toString());
	}

	@Test
	public void theOfficersTabListsTheOfficersOf11027() {
		// The tab is switched to before it is read, so the officers tab is shown when its adapter
		// counts 3 rows.
		window.switchTab(1);
		assertEquals(3, new OfficerListAdapter((OfficerListTab) window.getTab(1), GameActivity.instance).getCount());
	}

	@Test
	public void aCitysDetailAsksForHelpWithTheCitysId() throws Exception {
		BuildingListAdapter adapter = new BuildingListAdapter((CityTabView) window.getTab(4));
		// Clicking row 0 opens that city's detail asynchronously, hence the wait for an
		// OfficerDetailView.
		adapter.getItemView(0, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerDetailView);
		OfficerDetailView detail = (OfficerDetailView) PopupView.getTopPopup();

		detail.rootView.findViewById(ViewIds.jm).performClick();
		// The help request goes out only after the confirmation's first button is pressed.
		UiTestSupport.pressFirst();

		PacketBuffer body = UiTestSupport.sent(5048);
		// The 5048 body starts with a long, the id 1001 of the city in row 0.
		assertEquals(1001L, body.readLong());
	}

	@Test
	public void harvestFromTheResourceTabSendsTheHarvestOrder() throws Exception {
		// Position 5 of tab 0 is the gold row; its page, then its collect page, each open
		// asynchronously and are waited for in turn.
		new ResourceListAdapter((BuildingTab) window.getTab(0)).getItemView(5, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof EconomyTab);
		PopupView.getTopPopup().rootView.findViewById(ViewIds.collectButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof HarvestPanel);

		PopupView.getTopPopup().rootView.findViewById(ViewIds.harvestButton).performClick();
		// Reads the ack field of the request object that createRequest(2020) returns, rather than
		// a sent body.
		assertEquals(2, ((ToggleAckPacket) NetworkManager.getInstance().createRequest(2020)).ack);
	}

	@Test
	public void theGoldRowsExchangeUsesTheChosenItem() throws Exception {
		new ResourceListAdapter((BuildingTab) window.getTab(0)).getItemView(5, null, null).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof EconomyTab);
		PopupView.getTopPopup().rootView.findViewById(ViewIds.recruitButton).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ExchangePanel);
		// The exchange page keeps its item list under countdown_list; two items are expected.
		ListView items = (ListView) PopupView.getTopPopup().rootView.findViewById(ViewIds.countdown_list);
		assertEquals(2, items.getAdapter().getCount());

		// The first item of 8007 (id 11) is held, so its button uses it at once.
		items.getAdapter().getView(0, null, items).findViewById(ViewIds.actionItemButton).performClick();
		PacketBuffer body = UiTestSupport.sent(2017);
		// The 2017 body starts with the chosen item's id, 11.
		assertEquals(11, body.readInt());
	}
}
