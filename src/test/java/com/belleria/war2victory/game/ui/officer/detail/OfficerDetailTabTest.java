/*
 * Builds ArmyTabDialog directly for officer 300 (Ann, with a Sword) and uses the icons on its
 * first tab, checking the payload of each request through UiTestSupport.sent. setUp fetches 11042,
 * 1005, 2026 and the 11020 army list into the cache, copies the reply files for the later actions
 * and answers 11002. officerTab(type) opens the tabs with the given type: 0 in most tests, 5 for
 * the garrison order bar and 3 for the transfer bar. find also looks in the summary view, because
 * the action bar's buttons live there and not in the tab's view.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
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
 * The officer tab of an officer's army tabs (first tab of ArmyTabDialog, on the 11002 record):
 * what it shows, and its actions: share to chat (1008), speed up with an item (8007 list, 11035),
 * the confirmed officer action (11012), moving the officer to an army (11020 list, 11021), the
 * portrait's reload (11002), the release icon (11007), the order bar of a garrison officer (11017) and the transfer bar
 * (11014).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficerDetailTabTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		ScreenViews.fetch(folder.getRoot(), 11042, 1005, 2026, 11020);
		UiTestSupport.copyReplies(folder.getRoot(), 1008, 8007, 11027, 11035, 11021);
		session.reply(11002, ScreenViews.officerRecord("Ann", "Sword"));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private static ArmyTabDialog officerTab(int type) {
		ArmyTabDialog tabs = new ArmyTabDialog(GameActivity.instance, null, false, type);
		tabs.showNow();
		return tabs;
	}

	/**
	 * The view of the officer tab (or of its action bar) with the id.
	 */
	private static View find(ArmyTabDialog tabs, int id) {
		View found = tabs.getTab(0).getView().findViewById(id);
		// If an id is in neither view, the result is null and the test fails at the click.
		return found != null ? found : tabs.getTab(0).getSummaryView().findViewById(id);
	}

	@Test
	public void tabShowsTheOfficerAndSharesItToChat() throws Exception {
		// The chat the reply fills, as the start leaves it.
		GameActivity.instance.gameData = new MessageManager();
		// Opens the tabs only after the chat store is in place, so the share reply has somewhere
		// to go.
		ArmyTabDialog tabs = officerTab(0);
		assertTrue(UiTestSupport.texts(tabs.getTab(0).getView()).contains("Ann"));
		find(tabs, ViewIds.shareButton).performClick();
		PacketBuffer sent = UiTestSupport.sent(1008);
		// The 1008 share request starts with the byte 2.
		assertEquals(2, sent.readByte());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void closingTheTabsReleasesTheOfficerTick() throws Exception {
		ArmyTabDialog tabs = officerTab(0);
		// This count is taken while the tabs are open, so it includes the officer tab's tick
		// observer.
		int observers = TickScheduler.getInstance().countObservers();
		tabs.closeButton.performClick();
		// Runs the main looper for a second, so work the close button queued has finished before
		// the count is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Closing must remove exactly one observer, the one the tab added.
		assertEquals(observers - 1, TickScheduler.getInstance().countObservers());
	}

	@Test
	public void speedUpUsesThePickedItemOnTheOfficer() throws Exception {
		ArmyTabDialog tabs = officerTab(0);
		// The recall icon opens OfficerDetailDialog with the 8007 item list; it appears
		// asynchronously.
		find(tabs, ViewIds.recallIcon).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerDetailDialog);
		((OfficerDetailDialog) PopupView.getTopPopup()).handleItemClick(1);
		PacketBuffer sent = UiTestSupport.sent(11035);
		// An int comes before the officer id in the 11035 payload.
		sent.readInt();
		assertEquals(300, sent.readLong());
		// Using the item closes the item list and brings these tabs back on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == tabs);
	}

	@Test
	public void officerActionIsSentForThisOfficerAfterConfirming() throws Exception {
		// The reply is queued before the click, because 11012 is sent as soon as the confirm is
		// pressed.
		session.write(11012, "status 0");
		find(officerTab(0), ViewIds.moveIcon).performClick();
		UiTestSupport.pressFirst();
		assertEquals(300, UiTestSupport.sent(11012).readLong());
	}

	@Test
	public void moveToTheDefaultArmyIsSentAfterConfirming() throws Exception {
		find(officerTab(0), ViewIds.clearIcon).performClick();
		// The member list opens at once, with three rows from the 11020 reply fetched in setUp.
		assertTrue(PopupView.getTopPopup() instanceof MemberListDialog);
		assertEquals(3, ScreenViews.list(PopupView.getTopPopup()).getAdapter().getCount());
		PopupView.getTopPopup().rootView.findViewById(ViewIds.bottomConfirmButton).performClick();
		// Pressing the confirm popup's first button is what sends 11021.
		UiTestSupport.pressFirst();
		assertEquals(300, UiTestSupport.sent(11021).readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void portraitReloadsTheOfficerIntoNewTabs() throws Exception {
		ArmyTabDialog first = officerTab(0);
		find(first, ViewIds.sideButton).performClick();
		// The reload opens a new ArmyTabDialog, so waiting for any tabs is not enough; it must be
		// a dialog other than first.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ArmyTabDialog && PopupView.getTopPopup() != first);
		assertNotSame(first, PopupView.getTopPopup());
	}

	@Test
	public void releaseSendsTheOfficerAndReloads() throws Exception {
		// Only this test needs the 11007 reply file.
		UiTestSupport.copyReplies(folder.getRoot(), 11007);
		find(officerTab(0), ViewIds.dismissIcon).performClick();
		assertEquals(300, UiTestSupport.sent(11007).readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void orderBarSendsTheGarrisonOrder() throws Exception {
		session.write(11017, "status 0");
		// Type 5 gives the tab the garrison order bar with firstOrderButton.
		find(officerTab(5), ViewIds.firstOrderButton).performClick();
		assertEquals(300, UiTestSupport.sent(11017).readLong());
	}

	@Test
	public void transferBarSendsTheTransfer() throws Exception {
		session.write(11014, "status 0");
		// Type 3 gives the tab the transfer bar.
		find(officerTab(3), ViewIds.transferButton).performClick();
		assertEquals(300, UiTestSupport.sent(11014).readLong());
	}
}
