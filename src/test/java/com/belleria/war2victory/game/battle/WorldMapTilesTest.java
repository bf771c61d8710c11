package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.UnitCommandProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * From the start, the mode toggle's second step opens the world map at the player's city (1005's
 * city in 2001's list, at 13,14): it asks for its tiles (15001) and draws them, and a tap on the
 * NPC tile right below the centred city asks for its details (15002) and opens the tile's window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldMapTilesTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /**
     * Opens the world map with two touches on the mode toggle through the activity's window, as a
     * finger does, once the information page of the login is closed; runs until 15001's cells are in.
     */
    public static WorldMapView worldMap(GameActivity activity) throws Exception {
        android.view.View close = activity.findViewById(ViewIds.infoCloseButton);
        if (close != null && close.isShown()) {
            FromStart.touchControl(close);
            StartHarness.runUntil(() -> false, 500);
        }
        for (int i = 0; i < 2; i++) {
            Object scene = activity.getCurrentScene();
            StartHarness.touch(activity, activity.findViewById(ViewIds.modeToggleButton));
            StartHarness.runUntil(() -> activity.getCurrentScene() != scene, 5000);
        }
        final WorldMapView map = (WorldMapView) activity.getCurrentScene();
        assertTrue(StartHarness.runUntil(() -> map.tileMap.size() == 5, 10000));
        return map;
    }

    @Test
    public void theWorldMapLoadsAndDrawsItsTilesAndATapOpensTheTile() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        WorldMapView map = worldMap(activity);
        // the screen's centre shows the player's city icon, not the map's bare background
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(screen), new Paint());
        assertNotEquals(Color.rgb(151, 140, 56), screen.getPixel(400, 240));
        StartHarness.screenshot(activity, new File("target/world-map.png"));

        // one tile is 214 x 108: the tile below and to the right of the centre is 14,14
        CityTapsTest.tap(activity, 400 + 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TileInfoView, 10000));
        UnitCommandProtocol details = (UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002);
        assertEquals(14, details.command.posX);
        assertEquals(14, details.command.posY);
    }
}
