/*
 * Opens the legion cooldown by running LegionBuildingQuery.load against scripted 14008 and 14010
 * replies, then waits for CooldownDialog to be on top. The state int in 14010 picks the dialog's
 * behaviour. With state 2 the button sends the 14016 reset after a confirm. With state 3 the
 * button stays disabled. The int from 14008 is what the reset carries.
 */
package com.belleria.war2victory.game.ui.officer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingQuery;
import com.belleria.war2victory.game.ui.UiTestSupport;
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
 * The legion cooldown (main screen's legion toggle: LegionBuildingQuery asks 14008, then 14010,
 * whose states 2 and 3 open CooldownDialog): the ready state's paid reset (14016) and the
 * running cooldown that keeps the button off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CooldownDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Opened in setUp and closed in tearDown.
	 */
	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = ScreenViews.open(folder.getRoot());
		// This 5 comes back as the first int of the 14016 reset.
		session.write(14008, "int 5");
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	/**
	 * load asks for 14008 and then 14010; the dialog opens from the 14010 reply, so the test idles
	 * until it is on top.
	 */
	private static CooldownDialog open() throws Exception {
		new LegionBuildingQuery().load();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof CooldownDialog);
		return (CooldownDialog) PopupView.getTopPopup();
	}

	@Test
	public void readyCooldownIsResetForItsCostAfterConfirming() throws Exception {
		// State 2, the ready cooldown, named for Commander Ann.
		session.write(14010, "string Legion", "int 1", "int 9", "int 0", "int 2", "string Commander Ann", "string Ready", "int 40");
		CooldownDialog dialog = open();
		assertTrue(UiTestSupport.texts(dialog).contains("Commander Ann"));

		dialog.rootView.findViewById(ViewIds.cooldownButton).performClick();
		// Confirming sends 14016, and a CooldownFinishDialog follows.
		UiTestSupport.pressFirst();
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(14016).buildPayload().toByteArray());
		assertEquals(5, sent.readInt());
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof CooldownFinishDialog);
	}

	@Test
	public void runningCooldownKeepsTheButtonOff() throws Exception {
		// State 3 adds a trailing long, 7200000, after the "Left: " label.
		session.write(14010, "string Legion", "int 1", "int 9", "int 0", "int 3", "string Commander Ann", "string Left: ", "int 40", "long 7200000");
		assertFalse(open().rootView.findViewById(ViewIds.cooldownButton).isEnabled());
	}
}
