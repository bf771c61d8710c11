/*
 * Tests the card page of IntelPanel against scripted replies. setUp queues an 18005 list of two
 * cards and an 18010 list of two rows, builds the panel and finds the ListView in its tab 3. Each
 * test builds a row view from the list's adapter and clicks one action. It waits for the message
 * or popup that the reply leads to, then uses sentId to read the card id from the end of the
 * request's payload. PROFILE, OTHER_PROFILE, sentId and waitForMessage are package-visible and
 * shared with the other tests of this package.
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
import com.belleria.war2victory.game.ui.popup2.PopupManager;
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
 * The card page of the intel window (main menu -> intel, fourth tab, PageListPanel): the cards of
 * the 18005 list and their actions (accept, return, upgrade, exchange, discard, and calling back
 * the troop of a kind 3 card).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntelCardPageTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private ListView list;

	/** One 18006 profile (status 1) with two soldier rows; 18009 reads the same without the index. */
	static final String[] PROFILE = {"int 1", "int 2", "long 77", "int 3", "string Ann", "int 4", "int 5",
			"int 2", "int 1", "string Pike", "int 10", "int 2", "string Bow", "int 20", "byte 0"};
	static final String[] OTHER_PROFILE = {"int 1", "long 78", "int 3", "string Bob", "int 4", "int 5",
			"int 2", "int 1", "string Pike", "int 10", "int 2", "string Bow", "int 20", "byte 0"};

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		// Page 1 of 1, two cards: kind 0 waiting (state 1), kind 1 held (state 0).
		session.reply(18005, "int 1", "int 1", "int 2",
				"long 11", "int 0", "int 1", "string idle", "string active", "int 3", "long 60000", "long 99",
				"long 12", "int 1", "int 0", "string idle", "string active", "int 3", "long 60000", "long 98");
		// 18010 layout: the two page ints, the count 2, then per row a long, an int, a string and
		// a long.
		session.reply(18010, "int 1", "int 1", "int 2",
				"long 21", "int 0", "string r1", "long 1000",
				"long 22", "int 1", "string r2", "long 2000");
		IntelPanel panel = new IntelPanel();
		// The ListView is looked up inside tab 3's view, the fourth tab.
		list = UiTestSupport.find(panel.getTab(3).getView(), ListView.class);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/** The trailing long of a request's payload (the id the card actions send). */
	static long sentId(int protocolId) {
		// Takes the last 8 bytes of the payload as one long, which gives the card id only for
		// requests that write that id last.
		byte[] bytes = NetworkManager.getInstance().createRequest(protocolId).buildPayload().toByteArray();
		return new PacketBuffer(Arrays.copyOfRange(bytes, bytes.length - 8, bytes.length)).readLong();
	}

	static void waitForMessage(int stringId) throws Exception {
		String expected = GameActivity.instance.getString(stringId);
		// Polls until the shown message equals the localized string, which means the reply has
		// been handled.
		UiTestSupport.idleUntil(() -> expected.equals(UiTestSupport.shownMessage()));
	}

	private View card(int position) {
		// Builds a new row view on each call, with no reuse, so the click acts on that position's
		// card as currently loaded.
		return list.getAdapter().getView(position, null, new FrameLayout(GameActivity.instance));
	}

	@Test
	public void acceptingAWaitingCardSendsItsIdAndConfirms() throws Exception {
		// Two rows, matching the count in the 18005 reply.
		assertEquals(2, list.getAdapter().getCount());
		card(0).findViewById(ViewIds.fr).performClick();
		waitForMessage(StringIds.nT);
		assertEquals(11L, sentId(18003));
	}

	@Test
	public void returningOrUpgradingACardSendsItsId() throws Exception {
		card(0).findViewById(ViewIds.fy).performClick();
		waitForMessage(StringIds.og);
		assertEquals(11L, sentId(18004));
		// Hides the return message before the upgrade click, so the second wait starts with no
		// popup left from the first action.
		PopupManager.hide();

		card(0).findViewById(ViewIds.ft).performClick();
		waitForMessage(StringIds.nX);
		assertEquals(11L, sentId(18002));
	}

	@Test
	public void exchangingAHeldCardShowsItsProfile() throws Exception {
		// The profile is queued before the click, so the 18006 reply it answers can fill the
		// detail dialog.
		session.reply(18006, PROFILE);
		card(1).findViewById(ViewIds.fA).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReinforceDetailDialog);
		assertEquals(12L, sentId(18006));
		ReinforceDetailDialog detail = (ReinforceDetailDialog) PopupView.getTopPopup();
		// ht ends with the profile's name, Ann from PROFILE.
		assertTrue(((TextView) detail.rootView.findViewById(ViewIds.ht)).getText().toString().endsWith("Ann"));
	}

	@Test
	public void discardingAHeldCardShowsTheOtherProfile() throws Exception {
		session.reply(18009, OTHER_PROFILE);
		card(1).findViewById(ViewIds.fs).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReinforceDetailDialog);
		assertEquals(12L, sentId(18009));
		ReinforceDetailDialog detail = (ReinforceDetailDialog) PopupView.getTopPopup();
		// OTHER_PROFILE names Bob, so ht ends with Bob.
		assertTrue(((TextView) detail.rootView.findViewById(ViewIds.ht)).getText().toString().endsWith("Bob"));
	}

	@Test
	public void aCardWhoseExchangeNeedsConsentAsksAndSendsTheConsent() throws Exception {
		// Status 0: the server's question instead of the profile.
		session.reply(18006, "int 0", "string Pay 5 gold?");
		card(1).findViewById(ViewIds.fA).performClick();
		// The server's question text is itself the message shown.
		UiTestSupport.idleUntil(() -> "Pay 5 gold?".equals(UiTestSupport.shownMessage()));

		// The profile for the consent request is queued before the first button is pressed.
		session.reply(18006, PROFILE);
		UiTestSupport.pressFirst();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ReinforceDetailDialog);
		// The consent goes out as 18007, again ending with card id 12.
		assertEquals(12L, sentId(18007));
	}

	@Test
	public void aMarchingCardCallsItsTroopBack() throws Exception {
		// A kind 3 card whose troop (99) is on the march.
		session.reply(18005, "int 1", "int 1", "int 2",
				"long 13", "int 3", "int 1", "string out", "string marching", "int 3", "long 0", "long 99",
				"long 14", "int 3", "int 1", "string out", "string marching", "int 3", "long 0", "long 98");
		((CardListAdapter) list.getAdapter()).reload();
		// After reload, row 0 is card 13 (kind 3), whose trailing long is 99; fu is its call-back
		// control.
		card(0).findViewById(ViewIds.fu).performClick();
		// Calling back sends 21001, and that request's cityId is set to the card's trailing long,
		// 99.
		UiTestSupport.idleUntil(() -> ((com.belleria.war2victory.net.city.CityInfoProtocol) NetworkManager.getInstance()
				.createRequest(21001)).cityId == 99L);
	}
}
