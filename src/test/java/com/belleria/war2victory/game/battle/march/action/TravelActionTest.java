/*
 * Builds a MoveInfo whose map popup records its onClose in a flag, calls TravelAction.onFailure,
 * and pumps the main looper for up to five seconds until that flag is set.
 */
package com.belleria.war2victory.game.battle.march.action;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.march.data.MoveInfo;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.server.StandInGameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Sending a march: the 16004 order goes out, then 2026 and 1005 refresh the city (the stand-in
 * server's own replies), and the map popup the march was started from goes back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TravelActionTest {

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		// The session reads from StandInGameServer.DATA_DIR, not a temporary folder, so the
		// server's own data files back the 2026 and 1005 replies.
		session = new StandInServerSession(new File(StandInGameServer.DATA_DIR));
		// the popup frame, as GameActivity installs it
		GameActivity activity = GameActivity.instance;
		PopupView.install(activity, new FrameLayout(activity), new View(activity));
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void aSentMarchReturnsToTheMapOnceTheCityIsRefreshed() throws Exception {
		// A one-element array, because the anonymous popup below cannot assign a captured local
		// boolean.
		final boolean[] back = new boolean[1];
		MoveInfo info = new MoveInfo();
		info.mapX = 3;
		info.mapY = 4;
		info.targetX = 7;
		info.targetY = 9;
		// Only onClose records anything; onResume and onHide are left empty, so the flag means the
		// popup was closed and nothing else.
		info.mapView = new PopupView(GameActivity.instance, null) {
			public void onResume() {
			}

			public void onHide() {
			}

			public void onClose() {
				back[0] = true;
			}
		};
		new TravelAction(info).onFailure();

		// Idles the main looper in 10 ms steps until onClose has run or five seconds pass; the
		// loop ends at once if onFailure already closed the popup.
		long end = System.currentTimeMillis() + 5000;
		while (!back[0] && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(back[0]);
	}
}
