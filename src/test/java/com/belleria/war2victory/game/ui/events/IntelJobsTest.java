/*
 * Robolectric tests that drive the intelligence window from the main menu item and check two
 * things: what the window's lists and popups show, and what the request objects hold after each
 * click. setUp copies recorded replies into a temporary folder, opens a session on it and
 * registers the three list replies, whose first three ints are page, last page and row count. Each
 * test opens the window through openFromMenu, waits with idleUntil for the expected top popup,
 * clicks a view, then reads the request for a code through NetworkManager.createRequest and checks
 * the field the click set. A reply must be registered before the click that asks for it; tearDown
 * closes the session after each test.
 */
package com.belleria.war2victory.game.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.e.a.battle.SequenceNotice;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.chat.ChatPanel;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;
import com.belleria.war2victory.protocol.report.ReportIdsProtocol;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.report.PageData;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Intelligence jobs, from the main menu's intelligence item (LogoutMenuItem, which starts the
 * 19007/19008/20002 -> 18005 -> 18010 flow): the current intel tab and a row's detail (19002), the
 * detail's locate button (23001), the pending orders tab and its report pages with paging and an
 * entry's detail (19010), the finished intel tab with paging
 * (20002) and its kind buttons (20006), a finished entry's report (20011), its message (20004), its sharing to chat (1008) and
 * deleting (20003), the detail's command
 * (19004), and the four list pages
 * opened from the current intel tab's buttons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelJobsTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so recorded replies from one
	 * test never reach the next.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp, given extra replies inside single tests, and closed in tearDown.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The other replies of the flow as the running program has them.
		UiTestSupport.copyReplies(folder.getRoot(), 11027, 18005, 18010, 20006, 23001);
		// The replies are copied first, and the session is then opened on that same folder root.
		session = UiTestSupport.open(folder.getRoot());
		// Current intel: two marches (id, state, kind, title, from, to, flag type, owner, flag
		// level, x, y, start, time left, extra).
		session.reply(19008, "int 1", "int 1", "int 2",
				"long 101", "byte 1", "byte 0", "string Raid", "int 3", "int 4", "int 1", "string Ann", "int 2",
				"int 30", "int 40", "long 1000", "long 60000", "long 0",
				"long 102", "byte 1", "byte 0", "string Scout", "int 5", "int 6", "int 1", "string Bob", "int 2",
				"int 50", "int 60", "long 2000", "long 60000", "long 0");
		// Pending orders: two.
		session.reply(19007, "int 1", "int 1", "int 2",
				"long 111", "byte 0", "byte 1", "byte 0", "string Hold", "string Guard", "int 3", "int 4", "int 1",
				"string Ann", "int 2", "int 30", "int 40", "long 1000", "long 60000", "long 0",
				"long 112", "byte 0", "byte 1", "byte 0", "string Hold", "string Escort", "int 5", "int 6", "int 1",
				"string Bob", "int 2", "int 50", "int 60", "long 2000", "long 60000", "long 0");
		// Finished intel: page 1 of 2, two entries.
		session.reply(20002, "int 1", "int 2", "int 2",
				"long 201", "byte 0", "int 100", "string Hal", "string Defended", "int 3", "int 4", "string Ann",
				"int 30", "int 40", "long 5", "string r1", "int 10", "int 0", "int 0", "int 1", "int 2",
				"long 202", "byte 0", "int 200", "string Ivo", "string Lost", "int 5", "int 6", "string Bob",
				"int 50", "int 60", "long 6", "string r2", "int 20", "int 0", "int 0", "int 1", "int 2");
	}

	/**
	 * Closing here means each test's setUp opens its own session rather than reusing the previous
	 * one.
	 */
	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Narrowing through Number lets byte, short, int and long fields all be compared as int, for
	 * example sortOrder 2 or typeCode 3; a field that is not numeric fails the cast.
	 */
	private static int field(Object owner, String name) throws Exception {
		return ((Number) UiTestSupport.field(owner, name)).intValue();
	}

	/**
	 * onSelect only starts the menu flow, so the loop is idled until an IntelPanel is on top; the
	 * cast after the wait cannot fail.
	 */
	private static IntelPanel openFromMenu() throws Exception {
		new LogoutMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelPanel);
		return (IntelPanel) PopupView.getTopPopup();
	}

	/** Serves the 19002 detail: commander, no heroes or buffs (their names come from the start's tables). */
	private void replyDetail() throws Exception {
		// The third string, Vey, is the commander name that currentIntelRowOpensItsDetail reads
		// back from the detail panel.
		session.reply(19002, "string t", "string Oakford", "string Vey", "string g1", "int 3", "byte 1", "byte 1",
				"byte 0", "byte 0", "byte 1");
	}

	/** Opens the detail of the first current intel row from the menu. */
	private void openCurrentDetail() throws Exception {
		// The detail reply is registered before the row click, because that click is what asks for
		// 19002.
		replyDetail();
		row(openFromMenu(), 0).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelligenceDetailPanel);
	}

	/**
	 * Switching first makes the chosen tab current before its list is read.
	 */
	private static View row(IntelPanel window, int tab) {
		window.switchTab(tab);
		ListView list = UiTestSupport.find(window.getTab(tab).getView(), ListView.class);
		// Row 0's view is built straight from the adapter with no recycled view, so a row can be
		// clicked without scrolling or layout; an empty list fails here.
		return list.getAdapter().getView(0, null, list);
	}

	@Test
	public void intelMenuItemOpensTheCurrentIntel() throws Exception {
		IntelPanel window = openFromMenu();
		// The count of 2 comes from the header's third int, 2, in setUp's 19008 reply.
		assertEquals(2, UiTestSupport.find(window.getTab(0).getView(), ListView.class).getAdapter().getCount());
	}

	@Test
	public void currentIntelRowOpensItsDetail() throws Exception {
		openCurrentDetail();
		// 101 is the id of the first march row in setUp's 19008 reply, and the clicked row carries
		// it into the detail request's timestamp5.
		BattleDetail detail = (BattleDetail) NetworkManager.getInstance().createRequest(19002);
		assertEquals(101L, detail.timestamp5);
		assertEquals("Vey", ((TextView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.commander_name)).getText().toString());
	}

	@Test
	public void detailsLocateOffersTheStratagems() throws Exception {
		openCurrentDetail();
		PopupView.getTopPopup().rootView.findViewById(ViewIds.locate_button).performClick();
		// No assertion follows; the wait for the stratagem dialog is the whole check.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof StratagemPickDialog);
	}

	@Test
	public void detailsCommandStartsTheBattle() throws Exception {
		openCurrentDetail();
		PopupView.getTopPopup().rootView.findViewById(ViewIds.command_button).performClick();
		// The text popup is tracked by PopupManager while PopupView's top stays the intel panel,
		// so the test checks both stacks.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
		assertEquals(101L, ((SequenceNotice) NetworkManager.getInstance().createRequest(19004)).sequence);
		assertTrue(PopupView.getTopPopup() instanceof IntelPanel);
	}

	@Test
	public void pendingOrdersTabListsTheOrders() throws Exception {
		IntelPanel window = openFromMenu();
		// Tab 1 is built from setUp's 19007 reply, whose header announces two orders.
		window.switchTab(1);
		assertEquals(2, UiTestSupport.find(window.getTab(1).getView(), ListView.class).getAdapter().getCount());
	}

	@Test
	public void orderReportPagesOpenAndTurn() throws Exception {
		// Two entries follow the header, matching the count of 2 asserted on the pager's list.
		session.reply(19010, "int 2", "int 1", "int 2",
				"long 301", "byte 1", "byte 0", "byte 1", "string Guard", "string Ann", "int 3", "int 4", "int 1",
				"string Hold", "int 5", "int 6", "int 7", "long 1000", "long 60000", "long 0",
				"long 302", "byte 1", "byte 0", "byte 1", "string Escort", "string Bob", "int 5", "int 6", "int 1",
				"string Hold", "int 5", "int 6", "int 7", "long 2000", "long 60000", "long 0");
		IntelPanel window = openFromMenu();
		window.switchTab(1);
		window.rootView.findViewById(ViewIds.order_filter_two_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof PagerPanel);
		PagerPanel pages = (PagerPanel) PopupView.getTopPopup();
		assertEquals(2, UiTestSupport.find(pages.rootView, ListView.class).getAdapter().getCount());
		pages.rootView.findViewById(ViewIds.nextPageButton).performClick();
		// The request is taken right after the Next click and checked after the old pager leaves
		// the top; Next is expected to leave 2 in sortOrder.
		PageData sent = (PageData) NetworkManager.getInstance().createRequest(19010);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() != pages);
		assertEquals(2, field(sent, "sortOrder"));
	}

	@Test
	public void reportPageEntryOpensItsOrdersDetail() throws Exception {
		// The page entry's click asks for 19002, so its reply is registered before any click.
		replyDetail();
		// One entry of the page, for pending order 111.
		session.reply(19010, "int 1", "int 1", "int 1",
				"long 111", "byte 1", "byte 0", "byte 1", "string Guard", "string Ann", "int 3", "int 4", "int 1",
				"string Hold", "int 5", "int 6", "int 7", "long 1000", "long 60000", "long 0");
		IntelPanel window = openFromMenu();
		window.switchTab(1);
		window.rootView.findViewById(ViewIds.order_filter_two_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof PagerPanel);
		ListView list = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		list.getAdapter().getView(0, null, list).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof IntelligenceDetailPanel);
		// 111 is the only entry on this page, so the detail request for it must carry 111.
		assertEquals(111L, ((BattleDetail) NetworkManager.getInstance().createRequest(19002)).timestamp5);
	}

	@Test
	public void finishedIntelTabListsAndTurnsPages() throws Exception {
		IntelPanel window = openFromMenu();
		window.switchTab(2);
		// The finished tab is a CountPanel, which exposes the plus button used for paging.
		CountPanel count = (CountPanel) window.getTab(2);
		assertEquals(2, UiTestSupport.find(count.getView(), ListView.class).getAdapter().getCount());
		count.plusButton.performClick();
		// setUp's 20002 reply says page 1 of 2, so plus asks for page 2 and filter becomes 2.
		assertEquals(2, field(NetworkManager.getInstance().createRequest(20002), "filter"));
	}

	@Test
	public void finishedIntelKindButtonOpensThatKindsList() throws Exception {
		IntelPanel window = openFromMenu();
		window.switchTab(2);
		// The third kind button is expected to send 20006 with type 3; the reply for that code was
		// copied in setUp.
		window.rootView.findViewById(ViewIds.page_filter_three_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof com.belleria.war2victory.game.event.OfficerDialog);
		assertEquals(3, ((com.belleria.war2victory.protocol.report.OfficerData) NetworkManager.getInstance()
				.createRequest(20006)).type);
	}

	@Test
	public void finishedEntryOpensItsReportAndMessage() throws Exception {
		// Row 0 of the finished tab is entry 201, whose report key r1 matches the first string of
		// this reply.
		session.reply(20011, "string r1", "string <p>We held Oakford</p>", "byte 1");
		session.reply(20004, "string <b>Well done</b>");
		IntelPanel window = openFromMenu();
		row(window, 2).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof WebInfoPanel);
		WebInfoPanel report = (WebInfoPanel) PopupView.getTopPopup();
		WebView web = (WebView) report.rootView.findViewById(ViewIds.web_view);
		// The shadow records the last loadDataWithBaseURL call, which shows the report body went
		// into the WebView.
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("We held Oakford"));
		report.rootView.findViewById(ViewIds.dispatch_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MessagePanel);
		// The reply has markup, but the text read back is plain, so the tags must not reach the
		// TextView's text.
		assertEquals("Well done", ((TextView) PopupView.getTopPopup().rootView
				.findViewById(ViewIds.message_text)).getText().toString());
	}

	@Test
	public void finishedReportIsSharedToChatOrDeleted() throws Exception {
		session.reply(20011, "string r1", "string <p>We held Oakford</p>", "byte 1");
		session.reply(1008, "long 9", "string r1", "byte 2", "int 0");
		// A new MessageManager is put in place before any click of the flow.
		GameActivity.instance.gameData = new MessageManager();
		IntelPanel window = openFromMenu();
		row(window, 2).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof WebInfoPanel);
		WebInfoPanel report = (WebInfoPanel) PopupView.getTopPopup();
		report.rootView.findViewById(ViewIds.report_button).performClick();
		TextView chatInput = (TextView) ChatPanel.getInstance().rootView.findViewById(ViewIds.fS);
		// Sharing fills the chat input asynchronously, so the test idles until that input holds
		// text.
		UiTestSupport.idleUntil(() -> chatInput.getText().length() > 0);
		// 3 is the typeCode the share is expected to put in the 1008 request.
		assertEquals(3, field(NetworkManager.getInstance().createRequest(1008), "typeCode"));
		report.rootView.findViewById(ViewIds.send_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == window);
		// The send button deletes entry 201, the first id in setUp's 20002 reply, and returns to
		// the intel window.
		assertEquals(201L, ((ReportIdsProtocol) NetworkManager.getInstance().createRequest(20003)).singleId);
	}

	@Test
	public void currentIntelButtonsOpenTheirLists() throws Exception {
		IntelPanel window = openFromMenu();
		View buttons = window.rootView;
		int[] ids = { ViewIds.firstTabButton, ViewIds.secondTabButton, ViewIds.thirdTabButton,
				ViewIds.fourthTabButton };
		// Same index as ids: button i must open the class at pages[i].
		Class<?>[] pages = { IntelligenceListPanel.class, IntelTabPage.class, IntelListPage.class,
				IntelGridPage.class };
		for (int i = 0; i < ids.length; i++) {
			buttons.findViewById(ids[i]).performClick();
			// getClass equality rejects subclasses, so each button must open exactly that page
			// class.
			assertEquals(pages[i], PopupView.getTopPopup().getClass());
			// Going back returns to the window, so the next button is clicked from the intel
			// window.
			PopupView.getTopPopup().goBack();
		}
	}
}
