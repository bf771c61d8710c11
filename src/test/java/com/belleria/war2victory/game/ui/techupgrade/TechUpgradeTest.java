/*
 * Robolectric tests of the legion technology screens, driven by a session that answers each
 * request code with scripted fields. setUp opens the session, queues replies for 14010 (the
 * legion's buildings) and 14014 (the entry list), activates building 6 and waits until the list
 * dialog is on top. Each test then opens one row through openRow and works its TechUpgradeView.
 * The upgrade test writes the 14015 reply file before clicking, then decodes the request object's
 * payload to check what was sent.
 */
package com.belleria.war2victory.game.ui.techupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.ListView;

import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingView;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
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

/**
 * Legion technology (legion city map, building 6): the 14014 list it opens, a row's upgrade
 * screen, the upgrade (14015) with its reload, and the check that keeps a flagged entry's upgrade
 * button off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TechUpgradeTest {

	/**
	 * Each test gets a fresh root folder for the session and for reply files such as 14015.txt,
	 * and it is deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The session has to exist before the replies below are queued on it.
		session = ScreenViews.open(folder.getRoot());
		// The legion's buildings: 6 (technology) and 7.
		session.reply(14010, "string Legion", "int 1", "int 1", "int 2",
				"int 6", "int 1", "string Academy", "int 7", "int 1", "string Hall",
				"int 1", "string Ann", "string Home", "int 2");
		// Slider maximum 5; two entries: Walls (upgradable) and Roads (flag 1).
		session.reply(14014, "int 5", "int 10", "int 300", "int 2",
				"int 101", "string Walls", "int 3", "int 10", "int 2", "string Stronger walls", "string +5%", "string Needs lv.2", "int 0", "int 0", "int 50",
				"int 102", "string Roads", "int 1", "int 10", "int 1", "string Faster marches", "string +2%", "string Needs lv.1", "int 0", "int 1", "int 60");
		// The replies are already queued when the building opens, so its requests can be answered
		// at once; the wait means every test starts with the list on top.
		new LegionBuildingView(6).activate();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof TechListDialog);
	}

	@After
	public void tearDown() throws Exception {
		// Closing the session after each test keeps the next test from getting this test's
		// replies.
		session.close();
	}

	/**
	 * The clicked position is passed as both position and id, with no row view; the cast fails
	 * with a ClassCastException if the click did not put an upgrade view on top.
	 */
	private static TechUpgradeView openRow(int position) {
		ListView list = ScreenViews.list(PopupView.getTopPopup());
		list.performItemClick(null, position, position);
		return (TechUpgradeView) PopupView.getTopPopup();
	}

	private static GameSeekBar slider(TechUpgradeView view) {
		return (GameSeekBar) view.rootView.findViewById(ViewIds.amountSeekBar);
	}

	@Test
	public void listShowsTheEntriesAndARowOpensItsUpgradeScreen() {
		// The count of 2 matches the entry count in the 14014 reply: Walls, then Roads.
		assertEquals(2, ScreenViews.list(PopupView.getTopPopup()).getAdapter().getCount());
		TechUpgradeView view = openRow(1);
		assertTrue(UiTestSupport.texts(view).contains("Roads"));
	}

	@Test
	public void upgradeSendsEntryAndAmountThenShowsTheServerText() throws Exception {
		TechUpgradeView view = openRow(0);
		// 3 lies within the slider maximum of 5 served by 14014.
		slider(view).setValue(3);
		// The reply file is named after its request code and must exist before the click sends
		// 14015.
		java.nio.file.Files.write(new java.io.File(folder.getRoot(), "14015.txt").toPath(),
				"string Walls upgraded".getBytes("UTF-8"));
		view.rootView.findViewById(ViewIds.upgradeButton).performClick();

		// The payload is read back in send order: Walls' entry 101 first, then the slider amount
		// of 3.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(14015).buildPayload().toByteArray());
		assertEquals(101, sent.readInt());
		assertEquals(3, sent.readInt());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup
				&& UiTestSupport.texts(PopupManager.getCurrent().mainView).contains("Walls upgraded"));
	}

	@Test
	public void upgradeStaysOffForAFlaggedEntry() {
		// Row 1 is Roads, the entry served with flag 1; even with a non-zero amount of 2, its
		// button must stay disabled.
		TechUpgradeView roads = openRow(1);
		slider(roads).setValue(2);
		assertFalse(roads.rootView.findViewById(ViewIds.upgradeButton).isEnabled());
	}
}
