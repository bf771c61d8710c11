/*
 * Drives the legion officer hall, OfficerMainPanel, against a scripted server session. setUp
 * queues the 14008, 14010 and 14021 replies, activates legion building 7 and waits until the panel
 * is the top popup, so every test starts with the hall open. Tab 0 is the appointment list and tab
 * 1 is the officer list. Each request a click sends is checked by asking NetworkManager for the
 * cached request of that id and reading its payload fields in order.
 */
package com.belleria.war2victory.game.ui.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingView;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.util.UiUtils;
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
 * The legion officer hall (legion city map, building 7, which sends 14021 and opens
 * OfficerMainPanel): the appointment tab's five limits and its allocation, the officer tab's rows
 * with their status request and army button, and the assignment list's confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfficerMainPanelTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// ScreenViews.open starts the session, sets the screen tier and creates ResourceManager on
		// the main thread before any reply is parsed.
		session = ScreenViews.open(folder.getRoot());
		// Copies the stored reply files for these ids into the data folder, so requests for them
		// get an answer while the hall loads.
		UiTestSupport.copyReplies(folder.getRoot(), 1005, 2026, 11002, 11042);
		// This 5 comes back as the first int of the 14020, 14023 and 14024 payloads checked below.
		session.reply(14008, "int 5");
		session.reply(14010, "string Legion", "int 1", "int 1", "int 1", "int 7", "int 1", "string Hall",
				"int 4", "string none");
		// Ten longs make five pairs, one per appointment row (row 1 is 200 and 800, as 185
		// checks), then a count of 2 and two officer records: Ann with id 81 and Bob with id 82.
		session.write(14021, "long 100", "long 900", "long 200", "long 800", "long 300", "long 700",
				"long 400", "long 600", "long 500", "long 550", "int 2",
				"long 81", "string Ann", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "long 0", "int 9",
				"long 82", "string Bob", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "long 0", "int 9");
		// Activating building 7 sends 14021, and the panel opens only after the reply is handled,
		// so setUp must wait for it.
		new LegionBuildingView(7).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerMainPanel);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * The cast holds only while the hall is the top popup, so call this only when no other window
	 * covers it.
	 */
	private static OfficerMainPanel panel() {
		return (OfficerMainPanel) PopupView.getTopPopup();
	}

	/**
	 * Asks the adapter for a new row with a null convertView, so the row exists even if the list
	 * has not laid it out yet.
	 */
	private static View officerRow(int position) {
		ListView list = ScreenViews.list(panel().getTab(1).getView());
		return list.getAdapter().getView(position, null, list);
	}

	private static AllocationPanel openAllocation() throws Exception {
		// The appointment tab's summary confirm opens the allocation window, which shows up
		// asynchronously.
		panel().getTab(0).getSummaryView().findViewById(ViewIds.confirm_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof AllocationPanel);
		return (AllocationPanel) PopupView.getTopPopup();
	}

	@Test
	public void appointmentTabShowsEachValueWithItsLimit() {
		ListView list = ScreenViews.list(panel().getTab(0).getView());
		// One row for each of the five long pairs in the 14021 reply.
		assertEquals(5, list.getAdapter().getCount());
		// The expected text goes through UiUtils.formatNumber, so the row's number format does not
		// have to be hard-coded here.
		assertTrue(UiTestSupport.texts(list.getAdapter().getView(1, null, list))
				.containsAll(java.util.Arrays.asList(UiUtils.formatNumber(200), UiUtils.formatNumber(800))));
	}

	@Test
	public void allocationSendsTheChosenAmountsAndCloses() throws Exception {
		AllocationPanel allocation = openAllocation();
		((GameSeekBar) ((android.view.ViewGroup) allocation.rootView.findViewById(ViewIds.allocationSlider1)).getChildAt(0)).setValue(30);
		// The 14020 reply is queued before the click, so the send gets its answer.
		session.write(14020, "string Saved");
		allocation.rootView.findViewById(ViewIds.bottomButton).performClick();

		// Rebuilding the cached 14020 request gives back the payload that the click filled in.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(14020).buildPayload().toByteArray());
		assertEquals(5, sent.readInt());
		// An amount of 0 comes before the 30 set on allocationSlider1.
		assertEquals(0, sent.readLong());
		assertEquals(30, sent.readLong());
		// Once the 14020 reply arrives, the allocation window closes and the hall is back on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerMainPanel);
	}

	@Test
	public void allocationOfNothingIsNotSent() throws Exception {
		// Submitting with no slider moved shows the allocationEmpty message instead of sending a
		// request.
		openAllocation().submit();
		assertTrue(UiTestSupport.texts(PopupManager.getCurrent().mainView)
				.contains(GameActivity.instance.getString(StringIds.allocationEmpty)));
	}

	@Test
	public void officerTabListsTheMembersOfTheReply() {
		ListView list = ScreenViews.list(panel().getTab(1).getView());
		// Two rows, matching the count of 2 in the 14021 reply.
		assertEquals(2, list.getAdapter().getCount());
		assertTrue(UiTestSupport.texts(officerRow(1)).contains("Bob"));
	}

	@Test
	public void statusButtonSendsThePlayerAndTheOfficer() throws Exception {
		// Row 0 is Ann, officer 81, so the request should carry 81 after the player's 5.
		officerRow(0).findViewById(ViewIds.officer_status_button).performClick();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(14024).buildPayload().toByteArray());
		assertEquals(5, sent.readInt());
		assertEquals(81, sent.readLong());
		// Waits for loading to end, so the reply is handled before tearDown closes the session.
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void armyButtonOpensTheOfficersArmyTabs() throws Exception {
		// The officer's items (12012, list type 2).
		session.write(12012, "int 2", "int 2", "int 2",
				"long 1", "string Sword", "int 1", "string A sword", "long 0", "byte 1", "byte 1",
				"long 2", "string Shield", "int 1", "string A shield", "long 0", "byte 1", "byte 1",
				"string Ann", "int 2", "int 0");
		// The action button of Ann's row loads her items (the 12012 reply above) and then opens
		// her army tabs.
		officerRow(0).findViewById(ViewIds.officer_action_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof ArmyTabDialog);
	}

	@Test
	public void assignmentListConfirmSendsTheOfficerAndReloads() throws Exception {
		// The assignment list offers two officers, Cid with id 91 and Dan with id 92.
		session.write(14022, "int 2",
				"long 91", "string Cid", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "int 9", "int 10", "int 11", "int 0",
				"long 92", "string Dan", "int 1", "int 2", "int 3", "int 4", "int 5", "int 6", "int 7", "int 8", "int 9", "int 10", "int 11", "int 0");
		// The officer tab's summary confirm sends 14022 and opens the list built from its reply.
		panel().getTab(1).getSummaryView().findViewById(ViewIds.confirm_button).performClick();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerListPanel);
		ListView list = ScreenViews.list(PopupView.getTopPopup());
		assertEquals(2, list.getAdapter().getCount());

		// Row 1 is Dan, so the assignment request should carry 92.
		View button = list.getAdapter().getView(1, null, list).findViewById(ViewIds.officerActionButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// The click only asks for confirmation; pressing the popup's first button sends 14023.
		UiTestSupport.pressFirst();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(14023).buildPayload().toByteArray());
		assertEquals(5, sent.readInt());
		assertEquals(92, sent.readLong());
		// After 14023 the hall reloads from 14021 and is back on top.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerMainPanel);
	}
}
