/*
 * Tests ArmyDetailDialog, the points window opened by the repair icon on the first tab of
 * ArmyTabDialog, for officer 300 named Ann from ScreenViews.officerRecord. setUp fetches 11042,
 * 1005, 2026 and 8005 into NetworkManager's cache, copies the reply files the actions need and
 * answers 11002 with Ann's record. The open helper sets the free points on the cached 11002 record
 * before the tabs are built, so the points window starts with exactly that many.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.net.protocol.city.OfficerRecord;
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
 * An officer's points (the officer tab's repair icon opens ArmyDetailDialog): adding free points
 * to attack and saving them (11009), the check that stops adding when no point is left, the
 * points reset with an item (8007 list, 11043), and making the officer the main one (11008).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ArmyDetailDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		ScreenViews.fetch(folder.getRoot(), 11042, 1005, 2026, 8005);
		UiTestSupport.copyReplies(folder.getRoot(), 8007, 11009, 11027, 12001);
		session.reply(11002, ScreenViews.officerRecord("Ann", "Sword"));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * Returns the points window, which the repair icon's click puts on top at once.
	 */
	private static ArmyDetailDialog open(int freePoints) {
		// The free points (11002 carries them; ScreenViews.officerRecord has none).
		((OfficerRecord) NetworkManager.getInstance().createRequest(11002)).general.remaining = freePoints;
		ArmyTabDialog tabs = new ArmyTabDialog(GameActivity.instance, null, false, 0);
		tabs.showNow();
		tabs.getTab(0).getView().findViewById(ViewIds.repairIcon).performClick();
		return (ArmyDetailDialog) PopupView.getTopPopup();
	}

	@Test
	public void addedPointsAreSavedForTheOfficer() throws Exception {
		ArmyDetailDialog dialog = open(2);
		// With 2 free points, two clicks spend both, so the add button turns off.
		dialog.addAttackButton.performClick();
		dialog.addAttackButton.performClick();
		assertFalse(dialog.addAttackButton.isEnabled());

		dialog.rootView.findViewById(ViewIds.confirmButton).performClick();
		// The 11009 payload holds the officer id, two ints, and then the attack points added (2
		// here).
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11009).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
		sent.readInt();
		sent.readInt();
		assertEquals(2, sent.readInt());
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}

	@Test
	public void noFreePointKeepsTheAddButtonsOff() {
		// With zero free points the add button is off from the start.
		assertFalse(open(0).addAttackButton.isEnabled());
	}

	@Test
	public void resetUsesThePickedItem() throws Exception {
		ArmyDetailDialog dialog = open(0);
		// The frame has a detailButton of its own; this one is in the bottom bar.
		dialog.rootView.findViewById(ViewIds.buttonBar).findViewById(ViewIds.detailButton).performClick();
		// The bottom bar's detail button opens OfficerQuickDialog only after its item list
		// arrives, so the test waits for it.
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof OfficerQuickDialog);
		// The 11043 reply is queued before the item is picked, so the reset's request gets an
		// answer.
		session.write(11043, "status 0");
		((OfficerQuickDialog) PopupView.getTopPopup()).handleItemClick(0);
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11043).buildPayload().toByteArray());
		// The first int is skipped; the officer id 300 comes after it.
		sent.readInt();
		assertEquals(300, sent.readLong());
	}

	@Test
	public void officerIsMadeTheMainOne() throws Exception {
		// Only this test needs the 11008 reply file.
		UiTestSupport.copyReplies(folder.getRoot(), 11008);
		open(0).rootView.findViewById(ViewIds.heroButton).performClick();
		// Waits for loading to end before reading the payload, so the request has been sent and
		// answered.
		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11008).buildPayload().toByteArray());
		assertEquals(300, sent.readLong());
	}
}
