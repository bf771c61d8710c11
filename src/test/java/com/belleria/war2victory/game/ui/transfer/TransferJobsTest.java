/*
 * Drives the rankings window through the quest menu item and checks what its two lists put into
 * their requests: page moves, typed page numbers, name and place searches, row clicks and the jump
 * to the player's own place. Each test opens the panel with open(), acts on the summary views of
 * tab 0 (ranked list) or tab 2 (selectable list), then reads back the request object from
 * NetworkManager.createRequest. The assertions depend on createRequest handing back the same
 * object the panel fills in, since several tests set a field first and then watch it change or
 * stay put. The replies written in setUp fill the first page of each list.
 */
package com.belleria.war2victory.game.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.mainui.menu.QuestMenuItem;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.rank.ListDialog;
import com.belleria.war2victory.game.ui.transfer.select.SelectTab;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.game.CityDataPacket;
import com.belleria.war2victory.protocol.game.ItemDataPacket;
import com.belleria.war2victory.protocol.game.TabState;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.game.ui.mail.MailDetailPanel;
import com.belleria.war2victory.game.ui.dialog.TradePanel;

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
 * The rankings window (main menu, quest item): the ranked list's pages and searches, and the
 * selectable list's pages and search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransferJobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// Every test gets its own session rooted in the temporary folder; tearDown closes it, so
		// nothing carries over between tests.
		session = UiTestSupport.open(folder.getRoot());
		// The returned scheduler is discarded; the call matters only for whatever getInstance sets
		// up before the window opens.
		TickScheduler.getInstance();
		// Makes replies for these request ids available in the session folder, so every request
		// the rankings window can send is answered.
		UiTestSupport.copyReplies(folder.getRoot(), 5001, 24001, 24002, 24004, 24005, 24006, 24007, 24008, 24012, 2026, 1005);
		// Ranked list, page 1 of 3: Ann (rank 1) and Bob (rank 2).
		session.write(24001, "long 0", "int 3", "int 1", "int 2",
				"long 11", "int 1", "int 1", "string Ann", "int 9", "string North", "byte 0", "long 500", "byte 1", "int 1",
				"long 12", "int 2", "int 2", "string Bob", "int 8", "string South", "byte 0", "long 400", "byte 1", "int 2");
		// Selectable list, page 1 of 2: two units.
		session.write(24007, "int 1", "int 2", "int 0", "int 2",
				"long 21", "int 1", "int 2", "string Pike", "int 1", "int 40", "int 5",
				"long 22", "int 2", "int 3", "string Bow", "int 2", "int 30", "int 6");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Remembers the popup on top before selecting the menu item and waits for a TransferPanel that
	 * is a different object, so a panel left on top by an earlier step is not taken for the new
	 * one.
	 */
	private static TransferPanel open() throws Exception {
		PopupView before = PopupView.getTopPopup();
		new QuestMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TransferPanel && PopupView.getTopPopup() != before);
		return (TransferPanel) PopupView.getTopPopup();
	}

	@Test
	public void theRankedListGoesToItsNextPage() throws Exception {
		TransferPanel panel = open();
		View summary = panel.getTab(0).getSummaryView();
		// Two rows, matching the two entries in the page-1 reply for 24001.
		assertEquals(2, ScreenViews.list(panel.getTab(0).getView()).getAdapter().getCount());

		// From page 1 of 3, page_next should ask for page 2.
		summary.findViewById(ViewIds.page_next).performClick();

		assertEquals(2, ((CityDataPacket) NetworkManager.getInstance().createRequest(24001)).selected);
	}

	@Test
	public void aTypedRankPageOutsideThePagesIsNotSent() throws Exception {
		TransferPanel panel = open();
		View summary = panel.getTab(0).getSummaryView();
		CityDataPacket state = (CityDataPacket) NetworkManager.getInstance().createRequest(24001);
		// Pins the current page at 1 so that a rejected entry shows up as an unchanged value.
		state.selected = 1;
		// Opens the page-number input that page_input and page_confirm belong to.
		summary.findViewById(ViewIds.page_number).performClick();

		((EditText) summary.findViewById(ViewIds.page_input)).setText("4");
		// "4" is past the 3 pages in the reply, so nothing is sent and selected stays 1.
		summary.findViewById(ViewIds.page_confirm).performClick();
		assertEquals(1, state.selected);

		((EditText) summary.findViewById(ViewIds.page_input)).setText("3");
		// "3" is the last page and still in range, so it is accepted.
		summary.findViewById(ViewIds.page_confirm).performClick();
		assertEquals(3, state.selected);
	}

	/**
	 * Clicks a search button, types into the input field of the MessagePopup it opens, then
	 * presses that dialog's first button to submit.
	 */
	private static void search(View button, int input, String text) {
		button.performClick();
		MessagePopup dialog = (MessagePopup) PopupManager.getCurrent();
		((EditText) dialog.mainView.findViewById(input)).setText(text);
		UiTestSupport.pressFirst();
	}

	@Test
	public void aRankSearchByNameShowsTheMatches() throws Exception {
		// Kind 0: two players.
		session.write(24010, "byte 0", "int 2", "int 0", "int 2",
				"long 11", "int 1", "int 1", "string Ann", "int 9", "string North", "byte 0", "long 500", "byte 1", "int 1",
				"long 13", "int 7", "int 1", "string Annie", "int 4", "string East", "byte 0", "long 90", "byte 1", "int 3");
		TransferPanel panel = open();

		// The search reply for 24010 has two rows, so the ListDialog it opens should show two.
		search(panel.getTab(0).getSummaryView().findViewById(ViewIds.rank_list), ViewIds.messageInput, "Ann");

		assertEquals("Ann", ((TabState) NetworkManager.getInstance().createRequest(24010)).name);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ListDialog);
		assertEquals(2, ScreenViews.list(PopupView.getTopPopup()).getAdapter().getCount());
	}

	@Test
	public void anEmptyNameSearchesNothing() throws Exception {
		TransferPanel panel = open();
		((TabState) NetworkManager.getInstance().createRequest(24010)).name = null;

		search(panel.getTab(0).getSummaryView().findViewById(ViewIds.rank_list), ViewIds.messageInput, "");

		assertNull(((TabState) NetworkManager.getInstance().createRequest(24010)).name);
	}

	@Test
	public void aRankSearchByPlaceSendsThePlace() throws Exception {
		TransferPanel panel = open();

		search(panel.getTab(0).getSummaryView().findViewById(ViewIds.rank_other), ViewIds.numberInput, "25");

		// The 24009 payload holds a leading byte (0 here) followed by the typed place as an int,
		// and is read back in that order.
		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(24009).buildPayload().toByteArray()));
		assertEquals(0, sent.readByte());
		assertEquals(25, sent.readInt());
	}

	@Test
	public void aPlaceThatIsNoNumberIsNotSent() throws Exception {
		TransferPanel panel = open();
		((com.belleria.war2victory.protocol.game.SettingsResponse) NetworkManager.getInstance().createRequest(24009)).extra = 0;

		search(panel.getTab(0).getSummaryView().findViewById(ViewIds.rank_other), ViewIds.numberInput, "x5");

		DataInputStream sent = new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(24009).buildPayload().toByteArray()));
		assertEquals(0, sent.readByte());
		assertEquals(0, sent.readInt());
	}

	@Test
	public void theSelectableListGoesToItsNextPageAndSearchesByName() throws Exception {
		// Kind 7: one unit.
		session.write(24010, "byte 7", "int 1", "int 0", "int 1",
				"long 21", "int 1", "int 2", "string Pike", "int 1", "int 40", "int 5");
		TransferPanel panel = open();
		// Tab 2 holds the selectable list; its first page came from the 24007 reply in setUp.
		panel.switchTab(2);
		View summary = panel.getTab(2).getSummaryView();
		assertEquals(2, ScreenViews.list(panel.getTab(2).getView()).getAdapter().getCount());

		// From page 1 of 2, plusButton should ask for page 2.
		summary.findViewById(ViewIds.plusButton).performClick();
		assertEquals(2, ((ItemDataPacket) NetworkManager.getInstance().createRequest(24007)).selected);

		search(summary.findViewById(ViewIds.messageButton), ViewIds.messageInput, "Pike");
		// The kind-7 search reply holds one unit, so the SelectTab opened for it lists a single
		// row.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof SelectTab);
		assertEquals(1, ScreenViews.list(PopupView.getTopPopup()).getAdapter().getCount());
	}

	@Test
	public void aRankedPlayersRowOpensHisProfile() throws Exception {
		TransferPanel panel = open();
		ListView list = ScreenViews.list(panel.getTab(0).getView());

		// Clicks position 1, the second ranked row, whose id is 12 in the setUp reply; that id
		// should become playerId on 24002 and open the profile.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));

		assertEquals(12, ((PlayerInfo) NetworkManager.getInstance().createRequest(24002)).playerId);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof MailDetailPanel);
	}

	@Test
	public void aSelectableRowOpensItsDetail() throws Exception {
		// The detail request 5033 is not among the replies copied in setUp, so it is added here.
		UiTestSupport.copyReplies(folder.getRoot(), 5033);
		TransferPanel panel = open();
		panel.switchTab(2);
		ListView list = ScreenViews.list(panel.getTab(2).getView());

		list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));

		// Row 1 of the selectable list is the unit with id 22, which leads the 5033 payload as an
		// int.
		assertEquals(22, new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(5033).buildPayload().toByteArray())).readInt());
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TradePanel);
	}

	@Test
	public void myPlaceGoesToThePageHoldingMe() throws Exception {
		// I am on page 3, twelfth overall.
		session.write(24011, "byte 0", "int 3", "int 12");
		TransferPanel panel = open();

		panel.getTab(0).getSummaryView().findViewById(ViewIds.rank_jump).performClick();

		// The 24011 reply names page 3 and index 12, and the jump copies both into the 24001
		// request. The test waits for the page because the change follows the reply.
		UiTestSupport.idleUntil(() -> ((CityDataPacket) NetworkManager.getInstance().createRequest(24001)).selected == 3);
		assertEquals(12, ((CityDataPacket) NetworkManager.getInstance().createRequest(24001)).index);
	}
}
