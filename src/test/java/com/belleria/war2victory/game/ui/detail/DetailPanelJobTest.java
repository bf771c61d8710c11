package com.belleria.war2victory.game.ui.detail;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.officer.ScreenViews;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * A legion building of another legion (legion map, LegionBuilding.activate in a mode other than
 * 0 and 2, reply 14030) opens its detail: the tile, its lord, alliance and durability; its button
 * places a hero on the tile (15003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailPanelJobTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = UiTestSupport.open(folder.getRoot());
		ScreenViews.cityScreen();
		// flag, x, y, name, area type, lord, lord head, lord level, alliance, badge, durability, maximum
		session.reply(14030, "byte 1", "int 120", "int 45", "string Fort",
				"int 2", "string Ann", "int 3", "int 4", "string Lions", "int 5", "int 300", "int 1000");
		// As LegionBuilding.onResult opens it on a 14030 reply with a non-zero flag (a LegionBuilding
		// itself cannot be built here: its icons lb_s0..lb_s4 are not in the assets).
		new DetailPanel(GameActivity.instance, 0, 1).showNow();
		UiTestSupport.idleUntil(() -> PopupView.getTopPopup() instanceof DetailPanel);
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	@Test
	public void detailShowsTheTile() {
		assertEquals("[120,45]", UiTestSupport.popupText(ViewIds.hD));
		assertEquals("Ann", UiTestSupport.popupText(ViewIds.pg));
		assertEquals("Lions", UiTestSupport.popupText(ViewIds.jq));
		assertEquals("300/1000", UiTestSupport.popupText(ViewIds.oZ));
	}

	@Test
	public void buttonPlacesAHeroOnTheTile() throws Exception {
		PopupView.getTopPopup().rootView.findViewById(ViewIds.rp).performClick();
		Object sent = NetworkManager.getInstance().createRequest(15003);
		Field x = sent.getClass().getDeclaredField("targetX");
		Field y = sent.getClass().getDeclaredField("targetY");
		x.setAccessible(true);
		y.setAccessible(true);
		assertEquals(120, x.get(sent));
		assertEquals(45, y.get(sent));
		UiTestSupport.idleUntil(() -> PopupManager.getCurrent() instanceof TextPopup);
	}
}
