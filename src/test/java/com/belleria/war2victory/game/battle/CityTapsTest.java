package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Taps on the city from the start: a real touch on the game view reaches the empty slot under the
 * finger. Each launch has its own test class, since the main screen's views are held in singletons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityTapsTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** A finger down and up at x, y on the view that receives the game's touches. */
    public static void tap(GameActivity activity, int x, int y) {
        long time = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Draws the scene, as the render thread does, then returns the first item of the wanted kind
     * (a building or an empty slot) whose centre is on screen and is not covered by an item before
     * it, or null.
     */
    static CityBuilding shownItem(BaseLayer layer, boolean building) {
        layer.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)), new Paint());
        for (int i = 0; i < layer.getItemCount(); i++) {
            CityBuilding item = layer.items[i];
            int type = item.data.itemId;
            boolean wanted = building ? type != 0 && type != 26 && type != 27 && item.data.state == 0 : type == 0;
            int x = item.screenX + item.screenWidth / 2;
            int y = item.screenY + item.screenHeight / 2;
            boolean covered = false;
            for (int j = 0; j < i; j++) {
                covered |= layer.items[j].hitTest(x, y);
            }
            if (wanted && !covered && item.screenWidth > 0 && x > 0 && y > 0 && x < 800 && y < 480) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void aTapOnAnEmptySlotOpensTheBuildWindow() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        CityBuilding slot = shownItem((BaseLayer) activity.getCurrentScene(), false);
        assertNotNull(slot);
        tap(activity, slot.screenX + slot.screenWidth / 2, slot.screenY + slot.screenHeight / 2);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));
    }
}
