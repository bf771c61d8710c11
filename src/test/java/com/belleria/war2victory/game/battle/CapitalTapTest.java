package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileWriter;

/**
 * From the start, a tap on the world map's capital tile (13,15, below and to the left of the
 * centred city) asks for the legion's facilities (14010, 14009) and opens the legion screen; a tap
 * on its third facility opens the legion map. Each scene draws.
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
        // the legion as a member sees it: no refusal (type 0), facilities 0 to 2 unlocked, one
        // factory on the legion map
        reply(14009, "int 1\nint 1001\nint 0\nbyte 0\nint 3\nint 0\nint 1\nstring Hall\nint 1\nint 1\nstring Depot\n"
                + "int 2\nint 1\nstring Map\nint 0\n");
        reply(14010, "string Iron Legion\nint 1\nint 100\nint 0\nint 0\n");
        reply(14011, "int 1\nint 1\nint 3\nlong 0\nint 0\nint 1\nint 10\nint 100\nstring Iron Legion\nint 1\nstring IL\n");
        final GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        draw(activity);

        // the third facility's picture (64 x 48) stands at 405,201
        CityTapsTest.tap(activity, 405 + 32, 201 + 24);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingPanel, 10000));
        draw(activity);
    }

    private static void reply(int protocolId, String body) throws Exception {
        FileWriter reply = new FileWriter(StartHarness.replyFile(protocolId));
        reply.write(body);
        reply.close();
    }

    private static void draw(GameActivity activity) {
        activity.getCurrentScene().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), new Paint());
    }
}
