package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.state.MessageManager;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.net.StandInServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Moving over the world map (the 64 x 64 map of assets/map): a scroll moves the camera while its
 * centre stays on the map; a scroll that would leave the map is dropped whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorldMapViewTest {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();

	private StandInServerSession session;

	@Before
	public void setUp() throws Exception {
		session = new StandInServerSession(data.getRoot());
		// the main screen as the start leaves it
		Robolectric.buildActivity(GameActivityMI.class).create();
		GameActivity.instance.gameData = new MessageManager();
		MainUiManager.getInstance().ensureViews();
	}

	@After
	public void tearDown() throws Exception {
		session.close();
	}

	private static int camera(WorldMapView view, String name) throws Exception {
		Field field = WorldMapView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.getInt(view);
	}

	@Test
	public void aDragMovesTheCameraOnlyWhileItStaysOnTheMap() throws Exception {
		WorldMapView view = new WorldMapView();
		view.focusTile(32, 32);
		int startX = camera(view, "targetX");

		// scroll distances are last minus current, as the gesture detector hands them on
		view.onScroll(100, 0);
		assertEquals(startX - 100, camera(view, "targetX"));

		view.focusTile(0, 0);
		int edgeX = camera(view, "targetX");
		view.onScroll(-20000, 0);
		assertEquals(edgeX, camera(view, "targetX"));
	}

	@Test
	public void aRefusedTileDetailsRequestTakesTheLoadingOverlayAway() throws Exception {
		WorldMapView view = new WorldMapView();
		session.write(15002, "status 0");

		WorldMapView.requestTileDetails(view);

		UiTestSupport.idleUntil(() -> !GameActivity.instance.isLoading());
	}
}
