/*
 * Drives the sixth tab of TransferPanel, a PagingDialog, with scripted replies: setUp queues page
 * 2 of 3 of 24012 holding Ann and Bob, builds the page and takes its paging bar. Tests queue a
 * reply for the protocol a button or row click will send, click, then check the request built for
 * that protocol and the rows shown. players builds the reply lines and requestedPage decodes the
 * page from the 24012 request, so both must agree with the layout of a player entry and of the
 * request payload.
 */
package com.belleria.war2victory.game.ui.paging2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.transfer.TransferPanel;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.protocol.game.PlayerInfo;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/**
 * The player ranking page of the ranking panel (main menu -> quests -> ranking, TransferPanel sixth
 * tab, PagingDialog): the 24012 page of players, the typed page (kept within 1..last), the search
 * by name (invite button -> name dialog -> 24010 -> ListDialog), the own place (send button ->
 * 24011 -> the page holding it) and a player's profile (24002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerRankingTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private PagingDialog page;
	private View bar;

	static String[] players(String[] head, String... names) {
		// Each player takes 7 lines after the header; a 4-line header with Ann and Bob gives 4 +
		// 14 = 18 lines.
		String[] lines = new String[head.length + names.length * 7];
		System.arraycopy(head, 0, lines, 0, head.length);
		for (int i = 0; i < names.length; i++) {
			// Ids start at 51 and ranks at 1 by position, so the second player has id 52, which
			// the profile test expects from row 1.
			String[] player = {"long " + (i + 51), "int 9", "int " + (i + 1), "string " + names[i],
					"string g", "int 100", "string t"};
			System.arraycopy(player, 0, lines, head.length + i * 7, 7);
		}
		return lines;
	}

	static String name(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, new FrameLayout(GameActivity.instance));
		// Builds the row through the adapter with a fresh parent and reads its record_name text.
		return ((TextView) row.findViewById(ViewIds.record_name)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Page 2 of 3.
		session.reply(24012, players(new String[] {"int 0", "int 2", "int 3", "int 2"}, "Ann", "Bob"));
		// getTab is zero-based, so 5 is the sixth tab.
		page = (PagingDialog) new TransferPanel(GameActivity.instance).getTab(5);
		page.getView();
		bar = page.getSummaryView();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private static int requestedPage() {
		byte[] bytes = NetworkManager.getInstance().createRequest(24012).buildPayload().toByteArray();
		// The page int starts 8 bytes from the end of the payload, so one 4-byte field follows it.
		return new com.socket.tcp.client.io.PacketBuffer(java.util.Arrays.copyOfRange(bytes, bytes.length - 8, bytes.length)).readInt();
	}

	@Test
	public void nextPageShowsThePlayersOfThatPage() throws Exception {
		ListView list = UiTestSupport.find(page.getView(), ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Ann", name(list, 0));

		session.write(24012, players(new String[] {"int 0", "int 3", "int 3", "int 2"}, "Cid", "Dan"));
		bar.findViewById(ViewIds.next_page_button).performClick();
		// From page 2 the next button asks for page 3; the label only shows 3 once the queued
		// reply is handled.
		assertEquals(3, requestedPage());
		UiTestSupport.idleUntil(() -> "3".equals(((TextView) bar.findViewById(ViewIds.page_number_button)).getText().toString()));
		assertEquals("Cid", name(UiTestSupport.find(page.getView(), ListView.class), 0));
	}

	@Test
	public void aTypedPageIsKeptWithinTheRange() throws Exception {
		bar.findViewById(ViewIds.page_number_button).performClick();
		((EditText) bar.findViewById(ViewIds.page_input)).setText("9");
		bar.findViewById(ViewIds.page_confirm_button).performClick();
		assertEquals(3, requestedPage());

		((EditText) bar.findViewById(ViewIds.page_input)).setText("0");
		bar.findViewById(ViewIds.page_confirm_button).performClick();
		assertEquals(1, requestedPage());
	}

	@Test
	public void searchingAPlayerByNameShowsThePlayersFound() throws Exception {
		session.write(24010, players(new String[] {"byte 8", "int 1", "int 0", "int 2"}, "Eve", "Fay"));
		bar.findViewById(ViewIds.invite_button).performClick();
		UiTestSupport.find(PopupManager.getCurrent().mainView, EditText.class).setText("Eve");
		UiTestSupport.pressFirst();

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ListDialog);
		ListView list = UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
		assertEquals(2, list.getAdapter().getCount());
		// The second row of the 24010 reply is Fay, so both found players are listed in reply
		// order.
		assertEquals("Fay", name(list, 1));
	}

	@Test
	public void tappingAPlayerOpensTheProfile() throws Exception {
		// The stand-in's 24002 reply with a badge level (4th field) the profile can show.
		java.util.List<String> profile = Files.readAllLines(new File(StandInGameServer.DATA_DIR, "24002.txt").toPath());
		// The reply file's line at index 4 is replaced by int 2 before the reply is queued.
		profile.set(4, "int 2");
		session.write(24002, profile.toArray(new String[0]));
		ListView list = UiTestSupport.find(page.getView(), ListView.class);
		// Position 1 is Bob, whose id 52 comes from players and must be what the 24002 request
		// carries.
		list.performItemClick(null, 1, list.getAdapter().getItemId(1));

		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() != null && PopupView.getTopPopup().getClass().getSimpleName().equals("MailDetailPanel"));
		assertEquals(52L, ((PlayerInfo) NetworkManager.getInstance().createRequest(24002)).playerId);
	}

	@Test
	public void findingTheOwnPlaceShowsItsPage() throws Exception {
		// The own place: page 3, entry 25.
		session.write(24011, "byte 8", "int 3", "int 25");
		session.write(24012, players(new String[] {"int 0", "int 3", "int 3", "int 2"}, "Me", "Dan"));
		bar.findViewById(ViewIds.send_button).performClick();

		UiTestSupport.idleUntil(() -> "3".equals(((TextView) bar.findViewById(ViewIds.page_number_button)).getText().toString()));
		assertEquals(3, requestedPage());
		assertEquals("Me", name(UiTestSupport.find(page.getView(), ListView.class), 0));
	}
}
