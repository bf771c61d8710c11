/*
 * Starts from the game's start screen, opens officer name_1's tabs through OfficerHallFromStart
 * and touches the repair icon to open the points window for officer 15. It checks that 21 free
 * points are shown and that the pending list and Confirm are on screen. Then it spends one point
 * on attack and reads the 11009 payload.
 */
package com.belleria.war2victory.game.ui.officer.detail;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfficerPointsFromStartTest {

	@After
	public void tearDown() throws Exception {
		// Runs the loop for the full 3000 ms, since the condition is never true, so pending work
		// finishes before the harness resets.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/**
	 * 11002: officer 15 has 21 free points; one goes to attack and is saved (11009). The window's
	 * pending list and buttons are on screen.
	 */
	@Test
	public void thePointsWindowShowsTheFreePointsAndSpendsOne() throws Exception {
		FromStart.touchControl(OfficerHallFromStart.officer("name_1").getTab(0).getView().findViewById(ViewIds.repairIcon));
		// The touch opens the points window at once, with no wait.
		assertTrue(PopupView.getTopPopup() instanceof ArmyDetailDialog);
		View window = PopupView.getTopPopup().rootView;
		TextView free = (TextView) window.findViewById(ViewIds.countText);
		assertEquals("21", free.getText().toString());
		// The pending list's rows and the buttons under them are on screen.
		ListView pending = (ListView) window.findViewById(ViewIds.pendingList);
		// The pending list's two rows exist only after layout, so this waits up to 5000 ms for
		// them.
		assertTrue(StartHarness.runUntil(() -> pending.getChildCount() == 2, 5000));
		assertTrue(onScreen(pending.getChildAt(1)));
		assertTrue(onScreen(window.findViewById(ViewIds.confirmButton)));

		FromStart.touchControl(window.findViewById(ViewIds.addAttackView));
		// One point spent on attack takes the count from 21 to 20.
		assertEquals("20", free.getText().toString());
		FromStart.touchControl(window.findViewById(ViewIds.confirmButton));

		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(11009).buildPayload().toByteArray());
		// Officer 15 comes first, then two ints, then the attack points added, which is 1.
		assertEquals(15L, sent.readLong());
		sent.readInt();
		sent.readInt();
		assertEquals(1, sent.readInt());
	}
}
