package com.belleria.war2victory.game.ui.officer;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;
import com.belleria.war2victory.util.ScreenConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared by the officer, general, recruit, technology and stratagem screen tests: opens the
 * stand-in server session on the city screen, finds a popup's list, builds an 11002 officer record
 * and fetches reply files (stubs/server-data) into NetworkManager's cache.
 */
public final class ScreenViews {

	/**
	 * UiTestSupport.open, then sets the screen tier.
	 */
	public static StandInServerSession open(File dataDir) throws Exception {
		StandInServerSession session = UiTestSupport.open(dataDir);
		cityScreen();
		// Made on the main thread at the start; a reply parsed on the socket thread only reads it.
		ResourceManager.getInstance();
		return session;
	}

	/**
	 * Sets the screen size tier as the start does, so the city map (read by the level checks) finds
	 * its background.
	 */
	public static void cityScreen() {
		ScreenConfig.screenMax = GameActivity.instance.getResources().getDisplayMetrics().widthPixels;
		ScreenConfig.screenMin = GameActivity.instance.getResources().getDisplayMetrics().heightPixels;
		ScreenConfig.updateScreenTier();
	}

	/**
	 * The first ListView under view, or null.
	 */
	public static ListView list(View view) {
		if (view instanceof PopupView) {
			view = ((PopupView) view).rootView;
		}
		return UiTestSupport.find(view, ListView.class);
	}

	/**
	 * An 11002 reply (OfficerInfo.read): officer 300 of the given name, rank 1, type 1, carrying
	 * the named items in slots 0, 1, ... (item ids 401, 402, ...).
	 */
	public static String[] officerRecord(String name, String... items) {
		List<String> lines = new ArrayList<>(java.util.Arrays.asList("long 300", "int 0", "string " + name,
				"int 12", "int 1", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0",
				"int 0", "int 0", "int 0", "int 0", "int 0", "int " + items.length));
		for (int i = 0; i < items.length; i++) {
			lines.addAll(java.util.Arrays.asList("long " + (401 + i), "string " + items[i], "int 0", "int 1",
					"byte 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int 0", "int " + i, "string item",
					"byte 0", "byte 0", "int 1", "string "));
		}
		lines.addAll(java.util.Arrays.asList("int 1", "short 0", "short 0", "short 0", "short 0", "short 0",
				"short 0", "byte 0", "int 0"));
		return lines.toArray(new String[0]);
	}

	/**
	 * Serves the stubs/server-data replies of ids and waits until each is in NetworkManager's cache,
	 * as an earlier screen of the program would have left it.
	 */
	public static void fetch(File dataDir, int... ids) throws Exception {
		UiTestSupport.copyReplies(dataDir, ids);
		for (int id : ids) {
			final boolean[] done = new boolean[1];
			NetworkManager.getInstance().sendByIdsFlagged(true, request -> done[0] = true, id);
			UiTestSupport.idleUntil(() -> done[0]);
		}
	}

	private ScreenViews() {
	}
}
