package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.legionbuilding.LegionFactoryView;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a tap on the world map's capital tile (13,15, below and to the left of the
 * centred city) asks for the legion's facilities (14010, 14009) and opens the legion screen; a tap
 * on its third facility opens the legion map, which shows the legion's factories. Each scene
 * draws. With the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CapitalTapTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aTapOnTheCapitalOpensTheLegionScreenAndItsMap() throws Exception {
        LegionBuildingPanel map = legionMap();
        // the map shows the legion's two factories (14011)
        assertEquals(2, ((LegionFactoryView[]) UiTestSupport.field(map, "subItems")).length);
    }

    /** From the start, taps the capital tile, then the legion screen's map facility; returns the drawn legion map. */
    public static LegionBuildingPanel legionMap() throws Exception {
        final GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        draw(activity);

        // the third facility's picture (64 x 48) stands at 405,201
        CityTapsTest.tap(activity, 405 + 32, 201 + 24);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingPanel, 10000));
        draw(activity);
        return (LegionBuildingPanel) activity.getCurrentScene();
    }

    /** Draws the current scene once, as a frame does, so its parts take their places. */
    public static void draw(GameActivity activity) {
        activity.getCurrentScene().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), new Paint());
    }
}
