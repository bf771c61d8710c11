package com.belleria.war2victory.game.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.timer.TickScheduler;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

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
 * Dispatch (main menu, notice item): a troop's missions, a mission's conditions and rewards, the
 * dispatch itself and the quick reward pick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DispatchDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		UiTestSupport.copyReplies(folder.getRoot(), 2026, 1005);
		// Troops 1 and 2.
		StandInServerSession.write(folder.getRoot(), 10005, "int 2", "int 1", "string Vanguard", "int 1", "int 0", "int 2", "string Rear", "int 0", "int 0");
		// Troop 1's missions: Scout (id 12) and Raid (id 16).
		StandInServerSession.write(folder.getRoot(), 10001, "byte 1", "int 2", "int 12", "string Scout", "byte 0", "byte 0", "int 16", "string Raid", "byte 1", "byte 0");
		// Rewards of a dispatch: two.
		StandInServerSession.write(folder.getRoot(), 10003, "int 2", "string Gold", "int 1", "string gold", "int 500", "byte 0",
				"string Iron", "int 1", "string iron", "int 200", "byte 1");
		mission(1);
		// Written before the session starts, so requests left over from an earlier test find them.
		session = UiTestSupport.open(folder.getRoot());
		TickScheduler.getInstance();
	}

	@After
	public void tearDown() throws Exception {
		// Closing the session after each test lets the next setUp open a new one on its own
		// folder.
		session.close();
	}

	/** Mission 10 led by Lee: two conditions, the second met or not, and two rewards. */
	private void mission(int secondMet) throws Exception {
		// The fields are: mission id 10, leader Lee, then two conditions, each a name with a met
		// byte, then two rewards. With secondMet 1 both conditions are met and confirm is enabled;
		// with 0 the Tower condition is unmet and confirm stays off.
		StandInServerSession.write(folder.getRoot(), 10002, "int 10", "string Lee", "string d", "string Scout the pass", "int 2",
				"string Level 5", "byte 1", "string Tower", "byte " + secondMet,
				"int 2", "string Gold", "int 1", "string gold", "int 500", "byte 0",
				"string Iron", "int 1", "string iron", "int 200", "byte 1");
	}

	private static RewardPickPanel openTroop() throws Exception {
		// Remembering the window already on top makes the wait below accept only a newly opened
		// dispatch page, not one left over from earlier.
		PopupView before = PopupView.getTopPopup();
		new NoticeMenuItem(GameActivity.instance).onSelect();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DispatchSelectPage && PopupView.getTopPopup() != before);
		RewardPickPanel troop = (RewardPickPanel) ((DispatchSelectPage) PopupView.getTopPopup()).getCurrentTab();
		// The tab's list appears only after its data loads, so the rows are not read until it
		// exists.
		UiTestSupport.idleUntil(() -> ScreenViews.list(troop.getView()) != null);
		return troop;
	}

	private static DispatchDialog openMission() throws Exception {
		RewardPickPanel troop = openTroop();
		ListView list = ScreenViews.list(troop.getView());
		// The two rows are Scout and Raid from the 10001 reply.
		assertEquals(2, list.getAdapter().getCount());
		// A freshly built view of row 0 is passed as the clicked view, since the list may not have
		// laid out any children yet.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DispatchDialog);
		return (DispatchDialog) PopupView.getTopPopup();
	}

	@Test
	public void aMissionShowsItsConditionsAndRewards() throws Exception {
		DispatchDialog dialog = openMission();

		// Two conditions and two rewards come from the 10002 reply that mission(1) wrote in setUp,
		// and both conditions are met there.
		assertEquals(2, ((ViewGroup) dialog.rootView.findViewById(ViewIds.conditionList)).getChildCount());
		assertEquals(2, ((android.widget.GridView) dialog.rootView.findViewById(ViewIds.grid)).getAdapter().getCount());
		assertTrue(dialog.getConfirmButton().isEnabled());
	}

	@Test
	public void dispatchSendsTheLeaderAndShowsTheRewards() throws Exception {
		DispatchDialog dialog = openMission();

		dialog.getConfirmButton().performClick();

		// The first int of the 10003 payload is 10, the mission id served by 10002.
		assertEquals(10, new DataInputStream(new ByteArrayInputStream(
				NetworkManager.getInstance().createRequest(10003).buildPayload().toByteArray())).readInt());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof RewardDialog);
	}

	@Test
	public void anUnmetConditionKeepsDispatchOff() throws Exception {
		// The reply must be rewritten before the mission opens, because the dialog reads 10002
		// when it opens.
		mission(0);
		DispatchDialog dialog = openMission();

		assertFalse(dialog.getConfirmButton().isEnabled());
	}

	@Test
	public void theQuickPickTakesTheRewardsAtOnce() throws Exception {
		RewardPickPanel troop = openTroop();
		ListView list = ScreenViews.list(troop.getView());
		View row = list.getAdapter().getView(0, null, list);

		// The quick pick acts on the troop row itself and opens the rewards without going through
		// the mission dialog.
		row.findViewById(ViewIds.check_icon).performClick();

		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof RewardDialog);
	}
}
