package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.ItemDetailWindow;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the Town hall's menu lies under the main menu column and the queue panel; a
 * finger drags the city 300 px to the right, clear of them, and then the menu's Delete badge opens
 * the demolish details and its Enter badge the Town hall's window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityMenuBadgesFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** A finger down at (x, y) on the screen, moved by dx in steps, then lifted. */
    private static void drag(GameActivityMI activity, int x, int y, int dx) {
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 6; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
                    x + dx * step / 6, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 160, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    /** Touches the Town hall's centre, then the menu's badge at index once it has opened out. */
    private static void touchBadge(GameActivityMI activity, CityBuilding townHall, int index) throws Exception {
        CityTouches.frames(activity, 1);
        StartHarness.touch(activity, townHall.screenX + townHall.screenWidth / 2, townHall.screenY + townHall.screenHeight / 2);
        FromStart.idle(600);
        CityTouches.frames(activity, 5);
        Rect badge = activity.getGameState().getCityLayer().pendingAnimation.getButtonBounds(index);
        StartHarness.touch(activity, badge.centerX(), badge.centerY());
    }

    @Test
    public void theTownHallsBadgesDoTheirOwnActions() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        CityBuilding townHall = activity.getGameState().getCityLayer().items[0];
        drag(activity, 450, 300, 300);
        FromStart.idle(600);

        touchBadge(activity, townHall, 2);
        FromStart.await(ItemDetailWindow.class);
        assertSame(townHall, CityMenu.currentCity);
        FromStart.touchControl(PopupView.getTopPopup().closeButton);
        FromStart.idle(1000);

        touchBadge(activity, townHall, 0);
        FromStart.await(MainPanel.class);
    }
}
