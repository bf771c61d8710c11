package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belleria.war2victory.LayoutIds2;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * Shared by the screen tests: a GameActivity with the popup frames installed on its main layout
 * as GameActivity.onCreate does, optionally served by the stand-in game server, and waiting on
 * the socket threads while the main looper runs.
 */
public final class UiTestSupport {

	public static class TestActivity extends GameActivity {
	}

	/**
	 * Sets GameActivity.instance to a new activity and installs the popup frames on its main layout.
	 */
	public static GameActivity useTestActivity() {
		GameActivity.instance = Robolectric.buildActivity(TestActivity.class).get();
		installPopups();
		return GameActivity.instance;
	}

	/**
	 * Connects to a stand-in game server serving dataDir (the session also sets
	 * GameActivity.instance) and installs the popup frames.
	 */
	public static StandInServerSession open(File dataDir) throws Exception {
		StandInServerSession session = new StandInServerSession(dataDir);
		installPopups();
		return session;
	}

	/**
	 * Inflates the main layout and installs the window and popup frames on it; returns its root.
	 */
	public static View installPopups() {
		GameActivity activity = GameActivity.instance;
		View root = LayoutInflater.from(activity).inflate(LayoutIds2.gameMain, null);
		PopupView.install(activity, (FrameLayout) root.findViewById(ViewIds.windowContainer),
				root.findViewById(ViewIds.windowMask));
		// A popup an earlier test left open would keep later ones from showing.
		PopupManager.hide();
		PopupView.clearTop();
		PopupManager.instance = null;
		PopupManager.init(root.findViewById(ViewIds.popupMask),
				(ViewGroup) root.findViewById(ViewIds.popupContainer));
		return root;
	}

	/**
	 * Runs the main looper until the condition holds, for at most 5 seconds.
	 */
	public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private UiTestSupport() {
	}
}
