package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.e.a.battle.BattleDetail;
import com.belleria.war2victory.game.battle.FieldTileTapTest;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelligenceDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a garrison row's detail button, whole at a finger's size, by touch asks for its report (19002, with 19008) and opens
 * the intelligence detail of the march the report names, which the start's intel lists (19007)
 * hold, its served time left counting down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldReportDetailFromStartTest {

	@After
	public void tearDown() throws Exception {
		StartHarness.runUntil(() -> false, 3000);
		StartHarness.reset();
	}

	@Test
	public void aRowsDetailOpensTheIntelligenceDetail() throws Exception {
		FieldCollectPanel panel = FieldTileTapTest.garrisonPanel();
		ListView rows = (ListView) panel.rootView.findViewById(ViewIds.fieldPlayerList);
		View detail = rows.getChildAt(0).findViewById(ViewIds.reportDetailButton);
		FromStart.assertWhole(detail);
		FromStart.touchControl(detail);
		assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof IntelligenceDetailPanel, 10000));
		assertEquals(1700000009000L, ((BattleDetail) NetworkManager.getInstance().createRequest(19002)).timestamp5);
		// march 1019 of 19007's list
		assertEquals("ownername_29", UiTestSupport.popupText(ViewIds.target_name));
		// its pending order's time left (1,500,000 ms, and the two seconds the reader adds), counting down
		String left = UiTestSupport.popupText(ViewIds.time_text);
		assertTrue(left, left.compareTo("00:25:02") <= 0 && left.compareTo("00:24:50") > 0);
		assertTrue(StartHarness.runUntil(() -> UiTestSupport.popupText(ViewIds.time_text).compareTo(left) < 0, 10000));
	}
}
