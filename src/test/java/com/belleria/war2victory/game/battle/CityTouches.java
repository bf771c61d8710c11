package com.belleria.war2victory.game.battle;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.util.ScreenConfig;

import org.robolectric.shadows.ShadowDialog;

/**
 * Touches on the game view of a started game, as a player makes them: the view draws the scene a
 * few frames (its render thread's work), then a finger goes down and up where the building or the
 * menu button was drawn.
 */
public final class CityTouches {

    private CityTouches() {
    }

    /** The main screen of a started game, with the information page the login opens closed. */
    public static GameActivityMI cityScreen() throws Exception {
        GameActivityMI activity = StartHarness.mainScreen();
        View close = activity.findViewById(ViewIds.infoCloseButton);
        if (close != null && close.isShown()) {
            FromStart.touchControl(close);
        }
        StartHarness.runUntil(() -> false, 500);
        return activity;
    }

    /** Draws the current scene, as the render thread does each frame. */
    public static void frames(GameActivity activity, int count) {
        Bitmap bitmap = Bitmap.createBitmap(ScreenConfig.screenMax, ScreenConfig.screenMin, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < count; i++) {
            activity.getCurrentScene().draw(canvas, new Paint());
        }
    }

    /** A finger down and up at (x, y) on the game view, then the time a single tap needs. */
    public static void touch(GameActivity activity, int x, int y) throws Exception {
        long down = SystemClock.uptimeMillis();
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.gameView.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y, 0));
        StartHarness.runUntil(() -> false, 600);
    }

    /**
     * Taps the building where it is drawn on the screen and no building before it in the layer
     * (which would take the tap first) is drawn.
     */
    public static void tapBuilding(GameActivity activity, CityBuilding building) throws Exception {
        frames(activity, 1);
        BaseLayer layer = (BaseLayer) activity.getCurrentScene();
        for (int y = Math.max(0, building.screenY); y < Math.min(ScreenConfig.screenMin, building.screenY + building.screenHeight); y += 4) {
            for (int x = Math.max(0, building.screenX); x < Math.min(ScreenConfig.screenMax, building.screenX + building.screenWidth); x += 4) {
                if (firstHit(layer, x, y) == building) {
                    touch(activity, x, y);
                    return;
                }
            }
        }
        throw new AssertionError("no free place of the building is on the screen");
    }

    private static CityBuilding firstHit(BaseLayer layer, int x, int y) {
        for (int i = 0; i < layer.getItemCount(); i++) {
            if (layer.items[i].hitTest(x, y)) {
                return layer.items[i];
            }
        }
        return null;
    }

    /** Taps the index-th button of the building menu once it has opened out. */
    public static void tapMenuButton(GameActivity activity, int index) throws Exception {
        frames(activity, 5);
        Rect button = ((BaseLayer) activity.getCurrentScene()).pendingAnimation.getButtonBounds(index);
        touch(activity, button.centerX(), button.centerY());
    }

    /** The shown view (in the activity or a shown dialog) whose text is the given one, or null. */
    public static View shownText(GameActivity activity, String text) {
        View found = UiTestSupport.findText(activity.getWindow().getDecorView(), text);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (found == null && dialog.isShowing() && dialog.getWindow() != null) {
                found = UiTestSupport.findText(dialog.getWindow().getDecorView(), text);
            }
        }
        return found;
    }

    /** Touches the shown row (the nearest view with a click listener) that holds the text. */
    public static void clickText(GameActivity activity, String text) throws Exception {
        View view = shownText(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        FromStart.touch(view);
    }

    /** The shown queue row with the text, after opening the queue out as its toggle does. */
    public static View queueRow(GameActivity activity, String text) {
        if (!activity.findViewById(ViewIds.countdown_expanded_view).isShown()) {
            StartHarness.touch(activity, activity.findViewById(ViewIds.countdown_toggle_button));
        }
        return shownText(activity, text);
    }

}
