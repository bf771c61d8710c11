package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a finger dragged across the city moves the city with it, as the world map
 * follows the finger: the Town hall is drawn as far along as the finger went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityDragFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** A finger down at (x, y), moved by dx in steps through the game view, then lifted. */
    private static void drag(GameActivityMI activity, int x, int y, int dx) {
        long time = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
                    x + dx * step / 6, y, 0));
        }
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time + 160, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void theCityFollowsTheFinger() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        BaseLayer city = activity.getGameState().getCityLayer();
        CityTouches.frames(activity, 1);
        CityBuilding townHall = city.items[0];
        int before = townHall.screenX;
        // The finger goes the way the city has room to move: left while the view can scroll on.
        int dx = city.getScrollX() - city.minScrollX >= 120 ? -120 : 120;

        drag(activity, 400, 240, dx);
        StartHarness.runUntil(() -> false, 600);
        CityTouches.frames(activity, 1);

        assertEquals(before + dx, townHall.screenX);
    }
}
