/*
 * End-to-end test from app start of the garrison panel's player rows. The 15002 and 15011 replies
 * are written to the harness's reply files before the main screen is reached, so they are in place
 * when requested. A failed ItemUseTask for field 11 of owner 12 then brings up the tile
 * information. Touching the garrison command (mask 1056 = 32 + 1024) opens the field panel, and
 * the test waits for both rows to be laid out before it reads them.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

/**
 * Runs at a fixed 800 by 480 landscape size, so that "on screen" has one meaning.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class GarrisonFromStartTest {

	@After
	public void tearDown() throws Exception {
		// The never-true condition just runs the harness for 3000 ms, so queued work settles
		// before reset.
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	/** A field tile's garrison command (15011) lists the players on the field, with level and position. */
	@Test
	public void theGarrisonPanelListsItsPlayers() throws Exception {
		// A free field (15002) whose commands hold garrison (32), with Ann and Bob on it (15011).
		Files.write(StartHarness.replyFile(15002).toPath(), Arrays.asList(
				"int 0", "byte 0", "int 1", "int 0", "int 1", "int 100", "byte 0", "byte 1", "int 1056"));
		// Bob's third field is 9 here, which is the value the last assertion looks for in his row.
		Files.write(StartHarness.replyFile(15011).toPath(), Arrays.asList(
				"byte 1", "int 11", "int 12", "int 3", "byte 0", "byte 0", "int 50", "byte 0", "int 2",
				"long 1", "string U", "byte 1", "string Ann", "int 5", "int 6", "byte 0",
				"long 2", "string U", "byte 9", "string Bob", "int 7", "int 8", "byte 1"));
		// The reply files must be written before this call, so the start-up flow finds them.
		StartHarness.mainScreen();
		// The ids 11 and 12 match the field and owner served by 15011.
		new ItemUseTask(11, 12, null).onFailure();
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TileInfoView, 20000));
		// touchControl touches the garrison button as a finger would, instead of calling
		// performClick.
		FromStart.touchControl(PopupView.getTopPopup().rootView.findViewById(ViewIds.commandButton32));

		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof FieldCollectPanel, 20000));
		// Both players' rows are laid out on screen.
		ListView players = (ListView) PopupView.getTopPopup().rootView.findViewById(ViewIds.fieldPlayerList);
		// Rows are laid out asynchronously, so the test waits up to 5000 ms for two children
		// before it indexes them.
		assertTrue(StartHarness.runUntil(() -> players.getChildCount() == 2, 5000));
		// Bob's row, the second, must fall inside the visible screen.
		assertTrue(onScreen(players.getChildAt(1)));
		// The row shows the name, the served 9 and the position written as "7,8" from the two
		// ints.
		assertTrue(UiTestSupport.texts(players.getChildAt(1)).containsAll(Arrays.asList("Bob", "9", "7,8")));
	}
}
