/*
 * End-to-end test from app start that collects on a field and then stops it.
 * FieldTileTapTest.garrisonPanel brings up the field panel. Touching collect is followed by a wait
 * for the collect-started message, a check of the field value kept on the 15007 request and a
 * check of the status text. The test then dismisses that message so the stop control can be
 * touched, waits for the result message from 15008, and checks its date, the request's code and
 * the status returning to idle.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.FieldTileTapTest;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.MessageProtocol;
import com.belleria.war2victory.net.model.StateRequestProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the field panel's collect button sends the field (15007) and shows that
 * collecting started; its stop button then sends the field (15008) and shows the result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldCollectFromStartTest {

	/**
	 * runUntil with a condition that is never true simply runs the harness for 3000 ms, so pending
	 * work can settle before reset.
	 */
	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void collectStartsAndStopShowsTheResult() throws Exception {
		// The panel is opened from the world map's field tile, the way a player would open it.
		FieldCollectPanel panel = FieldTileTapTest.garrisonPanel();
		GameActivity activity = GameActivity.instance;
		FromStart.touchControl(panel.rootView.findViewById(ViewIds.fieldCollectButton));
		// runUntil returns false if the 10000 ms pass first, so a missing message fails the
		// assertion rather than hanging the test.
		assertTrue(StartHarness.runUntil(() -> activity.getString(StringIds.collectStarted).equals(UiTestSupport.shownMessage()), 10000));
		// The request object keeps the field it sent: 12, the same number the result message later
		// names in "at 12,14".
		assertEquals(12, ((StateRequestProtocol) NetworkManager.getInstance().createRequest(15007)).value);
		assertEquals(activity.getString(StringIds.fieldStatusCollecting), UiTestSupport.popupText(ViewIds.fieldStatusText));
		// the player confirms the message
		FromStart.touchControl(((TextPopup) PopupManager.getCurrent()).getContentView().findViewById(ViewIds.h));

		// fieldExtendButton is the control labelled "Stop collecting" in
		// TileIconAndEventRowsFromStartTest, and it sends 15008.
		FromStart.touchControl(panel.rootView.findViewById(ViewIds.fieldExtendButton));
		// String.valueOf turns a null message into "null", so the check simply fails while no
		// message is shown.
		assertTrue(StartHarness.runUntil(() -> String.valueOf(UiTestSupport.shownMessage())
				.endsWith("\n1200 collected from the field at 12,14"), 10000));
		// the result's time (15008) reads as a date, not 1970's or 2023's
		assertTrue(String.valueOf(UiTestSupport.shownMessage()).contains("2025-12-31 23:30:00"));
		// The stop request is checked against the same field, 12.
		assertEquals(12, ((MessageProtocol) NetworkManager.getInstance().createRequest(15008)).code);
		// Once stopped, the status text goes from collecting back to idle.
		assertEquals(activity.getString(StringIds.fieldStatusIdle), UiTestSupport.popupText(ViewIds.fieldStatusText));
	}
}
