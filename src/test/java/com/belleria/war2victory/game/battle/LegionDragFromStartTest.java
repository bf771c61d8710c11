package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a finger dragged left and up on the legion screen takes its facilities with it
 * (the third one is then tapped where it went, which opens the legion map), and a drag on the
 * legion map moves its picture as far as the finger went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LegionDragFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** A finger down at 500,300 on the game view, moved by dx, dy in steps, then lifted; then a frame. */
    private static void drag(GameActivityMI activity, int dx, int dy) throws Exception {
        long time = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 500, 300, 0));
        for (int step = 1; step <= 5; step++) {
            activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
                    500 + dx * step / 5, 300 + dy * step / 5, 0));
        }
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP,
                500 + dx, 300 + dy, 0));
        FromStart.idle(600);
        CityTouches.frames(activity, 1);
    }

    @Test
    public void bothLegionScreensFollowTheFinger() throws Exception {
        GameActivityMI activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        CityTouches.frames(activity, 1);

        // the third facility's picture (64 x 48) stood at 405,201 and is now 100 left and 80 up
        drag(activity, -100, -80);
        CityTouches.touch(activity, 305 + 32, 121 + 24);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingPanel, 10000));
        LegionBuildingPanel map = (LegionBuildingPanel) activity.getCurrentScene();
        CityTouches.frames(activity, 1);

        drag(activity, -60, -50);
        assertEquals(-60, UiTestSupport.field(map, "drawX"));
        assertEquals(-50, UiTestSupport.field(map, "drawY"));
    }
}
