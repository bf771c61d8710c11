package com.belleria.war2victory.game.ui.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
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
 * The generals (a task's action button asks 22005 and opens OfficerDialog): the tab of the highest
 * general reached, and filling an equipment slot of a general (8009) after its cost confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeneralDialogTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;
	private OfficerDialog dialog;

	@Before
	public void setUp() throws Exception {
		// ScreenViews.open starts the session for these screens instead of UiTestSupport.open.
		session = ScreenViews.open(folder.getRoot());
		// Two generals reached; the first wears one item in slot 0.
		session.reply(22005, "int 3", "int 2",
				"int 1", "int 1", "int 1", "int 601", "int 11", "string Lu", "int 1", "int 5", "int 6", "int 7", "int 100",
				"int 2", "string Bow", "int 601", "int 1", "string Axe", "int 602", "int 2", "int 1",
				"int 2", "int 0", "int 12", "string Zhao", "int 2", "int 8", "int 9", "int 10", "int 200",
				"int 0", "int 1");
		dialog = new OfficerDialog(GameActivity.instance, null);
		dialog.showNow();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void dialogOpensOnTheHighestGeneralReached() {
		// Index 1 is the second general, Zhao, who is the highest reached.
		assertEquals(1, dialog.getSelectedIndex());
		assertTrue(UiTestSupport.texts(dialog.getTab(1).getView()).stream().anyMatch(t -> t.endsWith("Zhao")));
	}

	@Test
	public void slotIsFilledForItsCostAfterConfirming() throws Exception {
		// The 8009 answer is queued before the tap so the send after the confirm gets it.
		session.write(8009, "int 603", "string Helmet", "int 1", "int 2");
		dialog.getTab(0).getView().findViewById(ViewIds.td).performClick();
		// pressFirst accepts the cost confirm; no 8009 is sent before this.
		UiTestSupport.pressFirst();
		// The built request payload is parsed back to read its ints in order.
		PacketBuffer sent = new PacketBuffer(NetworkManager.getInstance().createRequest(8009).buildPayload().toByteArray());
		// General 0, slot 2, sent one-based.
		assertEquals(1, sent.readInt());
		// Both values are one-based: general index 0 is sent as 1, and slot index 2 as 3.
		assertEquals(3, sent.readInt());
		// The reward dialog appears only once the 8009 answer is handled.
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof RewardDialog);
	}
}
