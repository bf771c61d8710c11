/*
 * Starts the app through StartHarness, opens officer "name_1" in the officer hall, switches to the
 * treasure tab by its title text, and checks the officer's id (15) at the head of the 12004
 * payload after the claim-all control is touched. tearDown keeps the harness running for a while
 * before resetting it for the next test.
 */
package com.belleria.war2victory.game.ui.treasure;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TreasureFromStartTest {

	@After
	public void tearDown() throws Exception {
		// The condition is never true, so this runs the harness for the full 3000 before reset,
		// giving work started by the test time to finish.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** The treasure tab of officer 15 (11002): taking all off sends 12004 for him. */
	@Test
	public void takingAllTreasuresOffSendsTheOfficersId() throws Exception {
		ArmyTabDialog tabs = OfficerHallFromStart.officer("name_1");
		OfficerHallFromStart.click(GameActivity.instance, GameActivity.instance.getString(com.belleria.war2victory.StringIds.treasure_title));
		// Lets the tab switch settle before its summary view is touched.
		FromStart.idle(500);
		FromStart.touchControl(tabs.getTab(1).getSummaryView().findViewById(ViewIds.claim_all_button));

		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(12004).buildPayload().toByteArray());
		assertEquals(15L, sent.readLong());
	}
}
