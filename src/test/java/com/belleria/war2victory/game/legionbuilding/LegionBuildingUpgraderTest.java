package com.belleria.war2victory.game.legionbuilding;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.game.ui.capalert.CapAlertPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Upgrading a legion building: three 20008 pages in a row (the stand-in server's own reply), then
 * the alert panel opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LegionBuildingUpgraderTest {

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(new File(StandInGameServer.DATA_DIR));
		// Only create() runs, so the activity is neither started nor resumed.
		Robolectric.buildActivity(GameActivityMI.class).create();
	}

	@After
	public void tearDown() throws Exception {
		PopupView.closeTop();
		session.close();
	}

	@Test
	public void threeAcceptedPagesOpenTheAlertPanel() throws Exception {
		new LegionBuildingUpgrader(new LegionBuildingView(1)).sendRequest();

		long end = System.currentTimeMillis() + 5000;
		// Each pass idles the main looper so posted work runs, then sleeps 10 ms; the loop ends at
		// the panel or after 5000 ms of wall time.
		while (!(PopupView.getTopPopup() instanceof CapAlertPanel) && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(PopupView.getTopPopup() instanceof CapAlertPanel);
	}
}
