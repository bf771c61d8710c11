/*
 * Drives the editable army tabs against a session that answers from scripted replies. setUp opens
 * the session, copies the replies for 11027, 11022, 11023 and 11024, fetches 11042 and queues an
 * 11002 officer record holding Sword and Shield. Only after that does it build and show the
 * dialog, so the tabs read that record when they are created. Each test clicks one control of tab
 * 3. It then rebuilds the payload from the request object that createRequest returns for that
 * protocol id, and reads its longs in the order they were written.
 */
package com.belleria.war2victory.game.ui.officer2.army;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.troop.DismissDialog;
import com.belleria.war2victory.game.ui.officer2.army.troop.TroopDetailPanel;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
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

/**
 * An officer's army tabs in their editable form (the officer detail's portrait button, or a chat
 * link, opens ArmyTabDialog on the 11002 record): the equipment tab's slots, putting an item in an
 * empty slot (11044 list, then 11022), taking one out (11023) and refilling all (11024).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyTabsTest {

	/**
	 * Holds the reply files the session reads; JUnit deletes it after each test, so no scripted
	 * reply carries over into the next one.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	/**
	 * The dialog under test; the equipping test waits until this exact instance is the top popup
	 * again.
	 */
	private ArmyTabDialog tabs;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		UiTestSupport.copyReplies(folder.getRoot(), 11027, 11022, 11023, 11024);
		ScreenViews.fetch(folder.getRoot(), 11042);
		// Queued before the dialog is built, because the dialog shows the 11002 record; Sword and
		// Shield are the texts the first test looks for.
		session.reply(11002, ScreenViews.officerRecord("Ann", "Sword", "Shield"));
		tabs = new ArmyTabDialog(GameActivity.instance, null, false, 0);
		tabs.showNow();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Tab index 3 is the equipment tab, which the first test checks is a TroopDetailPanel.
	 */
	private View equipment() {
		return tabs.getTab(3).getView();
	}

	@Test
	public void equipmentTabShowsTheOfficersItems() {
		assertTrue(tabs.getTab(3) instanceof TroopDetailPanel);
		assertTrue(UiTestSupport.texts(equipment()).containsAll(java.util.Arrays.asList("Sword", "Shield")));
	}

	@Test
	public void anEmptySlotListsTheItemsAndEquipsThePickedOne() throws Exception {
		// The 11044 list: a count of 2, then for each item a long id, a name, an int, a byte and a
		// text. Item 502 is Boots, so picking row 1 must send 502.
		session.write(11044, "int 2",
				"long 501", "string Helmet", "int 1", "byte 1", "string A helmet",
				"long 502", "string Boots", "int 1", "byte 1", "string Boots");
		equipment().findViewById(ViewIds.wM).performClick();
		// The item list opens as a DismissDialog; waiting for it lets the 11044 reply be handled
		// before the list is read.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DismissDialog);
		android.widget.ListView list = ScreenViews.list(PopupView.getTopPopup());
		assertEquals(2, list.getAdapter().getCount());

		// Position 1 is the second entry, Boots; its item button equips it.
		list.getAdapter().getView(1, null, list).findViewById(ViewIds.itemButton).performClick();
		// The request object for 11022 keeps the values of the last send, so its payload holds the
		// officer's long first and the picked item's id second.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11022).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
		assertEquals(502, sent.readLong());
		// Equipping closes the list, leaving the army tabs on top again.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() == tabs);
	}

	@Test
	public void expelTakesTheSlotsItemOff() throws Exception {
		// Clicking uq in the equipment tab takes the slot's item off; the second long of the 11023
		// payload is that item's id.
		equipment().findViewById(ViewIds.uq).performClick();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11023).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
		assertEquals(401, sent.readLong());
		// Waiting until loading ends lets the 11023 reply be handled before tearDown closes the
		// session.
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void refillSendsTheOfficer() throws Exception {
		// Called for its effect only: the tab's view is requested before its summary view is read.
		equipment();
		// The refill control lives in the tab's summary view, not in its main view.
		tabs.getTab(3).getSummaryView().findViewById(ViewIds.jH).performClick();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11024).buildPayload().toByteArray());
		// Refilling sends only the officer's long, the same 300 that the other two actions lead
		// with.
		assertEquals(300, sent.readLong());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}
}
