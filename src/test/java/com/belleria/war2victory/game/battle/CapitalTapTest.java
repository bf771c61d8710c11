package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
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
 * centred city) asks for the legion's facilities (14010, 14009) and opens the legion screen.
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
    public void aTapOnTheCapitalOpensTheLegionScreen() throws Exception {
        // the legion's facilities as a member sees them: two unlocked, no refusal (type 0)
        FileWriter reply = new FileWriter(StartHarness.replyFile(14009));
        reply.write("int 1\nint 1001\nint 0\nbyte 0\nint 2\nint 0\nint 1\nstring Hall\nint 1\nint 1\nstring Depot\nint 0\n");
        reply.close();
        final GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        activity.getCurrentScene().draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), new Paint());
    }
}
