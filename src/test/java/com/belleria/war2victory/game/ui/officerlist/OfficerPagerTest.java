/*
 * Tests the officer list dialog fed from a scripted 11001 reply of two officers, Ann (key 71) and
 * Bob (key 72). setUp marks the first city slot as building 9, copies the replies for 8005, 2026
 * and 11004, writes the 11001 list and sends 11001 through a ResponseHandler. It then waits until
 * an OfficerPanelDialog is on top. Tests reach the pager through that top popup, build row
 * adapters over it, open detail dialogs and drive the refresh exchange. They read results back
 * from the request objects that createRequest returns for 11001 and 11003.
 */
package com.belleria.war2victory.game.ui.officerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.handler.ResponseHandler;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.city.ItemListReply;
import com.belleria.war2victory.net.protocol.city.Notice;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The officer pager (a city's officer building, menu "enter": ResponseHandler sends 11001 and
 * opens OfficerPanelDialog): the rows of the 11001 reply, a row's detail dialog and its hire
 * action, and the refresh button's 8005/11003 exchange with its confirm step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficerPagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		// The officer hall (building 9) in the first city slot, as the city reply leaves it.
		GameActivity.instance.getGameState().getCityLayer().items[0].data.itemId = 9;
		UiTestSupport.copyReplies(folder.getRoot(), 8005, 2026, 11004);
		// The 11001 reply: an int 0, the count 2, then per officer a long key, a name and ten
		// ints. Ann is row 0 and Bob is row 1.
		session.write(11001, "int 0", "int 2",
				"long 71", "string Ann", "int 1", "int 5", "int 30", "int 40", "int 1", "int 7", "int 8", "int 9", "int 10", "int 0",
				"long 72", "string Bob", "int 1", "int 6", "int 31", "int 41", "int 2", "int 7", "int 8", "int 9", "int 10", "int 0");
		// The handler opens the dialog when the reply arrives; idling until it is on top keeps
		// every test from starting on a half-built screen.
		NetworkManager.getInstance().sendByIds(new ResponseHandler(), 11001);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanelDialog);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Reads the pager from whatever popup is on top, so the cast fails if a test leaves another
	 * popup there.
	 */
	private static OfficerPagerView pager() {
		return ((OfficerPanelDialog) PopupView.getTopPopup()).getPagerView();
	}

	@Test
	public void pagerShowsOneRowPerOfficerOfTheReply() {
		// A fresh adapter over the pager's data; its two rows match the reply's count of 2.
		OfficerListAdapter rows = new OfficerListAdapter(pager(), GameActivity.instance);
		assertEquals(2, rows.getCount());
		assertTrue(UiTestSupport.texts(rows.getItemView(1, null, null)).contains("Bob"));
	}

	@Test
	public void rowOpensTheDetailWhoseActionHiresTheOfficer() throws Exception {
		// stockE above zero leaves the detail's action enabled; detailActionIsOffWithoutTroops
		// sets it to 0 for the opposite case.
		ResourceManager.getInstance().stockE = 100;
		new OfficerListAdapter(pager(), GameActivity.instance).getItemView(0, null, null).performClick();
		OfficerDetailDialog detail = (OfficerDetailDialog) PopupView.getTopPopup();
		assertTrue(UiTestSupport.texts(detail).toString(), UiTestSupport.texts(detail).contains("Ann"));

		detail.getActionButton().performClick();
		// 36 -> 11004 -> 2026, 11001: the detail closes and the hire is confirmed.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerPanelDialog
				&& PopupManager.getCurrent() != null);
	}

	@Test
	public void detailActionIsOffWithoutTroops() {
		// With stockE at 0, the detail of Bob (row 1) opens with its action disabled.
		ResourceManager.getInstance().stockE = 0;
		pager().openDetail(1);
		assertFalse(((OfficerDetailDialog) PopupView.getTopPopup()).getActionButton().isEnabled());
	}

	@Test
	public void refreshSendsModeZeroThenReloadsTheList() throws Exception {
		session.write(11003, "int 1");
		// The same request object the refresh sends and fills, so the test can watch its code and
		// flag.
		Notice notice = (Notice) NetworkManager.getInstance().createRequest(11003);
		// 8005 goes first; an earlier test's 11003 reply must not count.
		notice.code = 0;
		pager().createSummaryView().findViewById(com.belleria.war2victory.ViewIds.officerRefreshButton).performClick();
		// code becomes 1 once the 11003 reply (int 1) is parsed; waiting for requestingData to be
		// false as well lets the list reload finish.
		UiTestSupport.idleUntil(() -> notice.code == 1 && !GameActivity.requestingData);
		// Flag 0 is the first, unconfirmed mode of the refresh.
		assertEquals(0, notice.flag);
	}

	@Test
	public void refreshAskedToConfirmResendsWithModeOne() throws Exception {
		// Status 2 with a question text makes the client ask for confirmation instead of
		// refreshing.
		session.write(11003, "status 2", "string Reset for 5 gold?");
		pager().requestRefresh();
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() != null);
		// The reply for the resend is queued before the confirm button is pressed, so it is ready
		// when the second 11003 goes out.
		session.write(11003, "int 1");
		UiTestSupport.pressFirst();
		// After confirming, the resent 11003 carries flag 1.
		assertEquals(1, ((Notice) NetworkManager.getInstance().createRequest(11003)).flag);
	}

	@Test
	public void detailOfAnEmptyListOpensWithItsActionOff() throws Exception {
		// An empty 11001 list: the int 0, then a count of 0.
		session.write(11001, "int 0", "int 0");
		NetworkManager.getInstance().sendByIds(new ResponseHandler(), 11001);
		// The wait checks that the parsed items are empty, not only that the dialog is on top,
		// because the dialog from setUp is already there.
		UiTestSupport.idleUntil(() -> ((ItemListReply) NetworkManager.getInstance().createRequest(11001)).items.isEmpty()
				&& !GameActivity.requestingData && PopupView.getTopPopup() instanceof OfficerPanelDialog);
		// Index 0 has no officer in an empty list, yet the detail still opens, with its action
		// disabled.
		pager().openDetail(0);
		assertFalse(((OfficerDetailDialog) PopupView.getTopPopup()).getActionButton().isEnabled());
	}
}
