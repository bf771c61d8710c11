/*
 * End-to-end test from app start: it opens a field's garrison panel through
 * FieldTileTapTest.garrisonPanel, then checks the title and status strings against the served
 * field and reads the first two rows of the player list, which must name their players.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.FieldTileTapTest;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the world map's field tile's garrison command opens the field's panel (15011):
 * its title and status follow the served field, and its rows name the garrison's players.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldGarrisonPanelFromStartTest {

	/**
	 * The never-true condition lets the harness run for 3000 ms before reset clears it for the
	 * next test.
	 */
	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void thePanelShowsItsTitleStatusAndPlayers() throws Exception {
		// The panel comes from the world map's garrison command, which asks 15011.
		FieldCollectPanel panel = FieldTileTapTest.garrisonPanel();
		assertEquals(GameActivity.instance.getString(StringIds.fieldTitleType1), UiTestSupport.popupText(ViewIds.titleText));
		assertEquals(GameActivity.instance.getString(StringIds.fieldStatusIdle), UiTestSupport.popupText(ViewIds.fieldStatusText));
		// getChildAt counts only rows that are laid out, so the rows below are null unless the
		// list has drawn them.
		ListView rows = (ListView) panel.rootView.findViewById(ViewIds.fieldPlayerList);
		// The second row must lie within the visible screen, not merely exist.
		assertTrue(onScreen(rows.getChildAt(1)));
		assertTrue(UiTestSupport.texts(rows.getChildAt(0)).contains("Stand-in"));
		assertTrue(UiTestSupport.texts(rows.getChildAt(1)).contains("Bandit camp"));
	}
}
