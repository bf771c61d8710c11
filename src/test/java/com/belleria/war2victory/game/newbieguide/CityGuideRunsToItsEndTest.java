package com.belleria.war2victory.game.newbieguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileWriter;
import java.time.Duration;

/**
 * From the start, a task that triggers the city guide (10006's trigger 7): the player touches the
 * guide's next button (44dp, whole on the screen, clear of the guide's text), then taps what each
 * pointer step points at, each tap advancing the guide (the pointer clear over its tip text and
 * most of its target, the mask dimming all of the screen but the target, a touch outside the
 * target, on the menu's Help item, opening nothing); the build window's first offer and the Farm the pointer step points at
 * show whole on the screen, the step's tip whole on the screen clear of the Farm, and a touch near
 * the Farm's bottom edge advances it; the guide builds the Farm on the empty slot, and when it
 * stands the guide hands over to the building guide (22), whose tips (on the task panel, then on
 * the Dispatch window's Confirm it opens) lie whole on the screen, clear of what they point at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityGuideRunsToItsEndTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theCityGuideBuildsTheFarmAndHandsOver() throws Exception {
        FileWriter reply = new FileWriter(StartHarness.replyFile(10006));
        // the task panel dispatches the first task's hero (31, whose 10002 the stand-in serves)
        reply.write("byte 4\nint 2\nint 31\nstring Hero one\nbyte 2\nbyte 1\n"
                + "int 7\nstring Build in the city\nbyte 0\nbyte 1\nstring Tasks\n");
        reply.close();
        GameActivity activity = StartHarness.mainScreen();
        final GuideOverlay guide = GuideOverlay.getInstance();
        assertTrue(StartHarness.runUntil(() -> guide.currentStep instanceof CityMoveGuide, 10000));
        final GuideStep step = guide.currentStep;
        // the guide's next button, at a finger's size, takes the touch once the start's loading
        // overlay has gone
        View next = activity.findViewById(ViewIds.guide_next);
        FromStart.assertWhole(next);
        assertTrue(StartHarness.runUntil(() -> !activity.findViewById(ViewIds.loadingView).isShown(), 20000));
        FromStart.touchControl(next);
        for (int index = 1; index <= 3; index++) {
            assertTrue("step " + index, StartHarness.runUntil(() -> guide.tipShown, 10000));
            assertEquals(index, step.stepIndex);
            if (index == 1) {
                // the text lies clear of the next button; the pointer is clear over the tip and
                // over most of the target
                assertFalse(Rect.intersects(FromStart.onScreen(activity.findViewById(ViewIds.guide_content)),
                        FromStart.onScreen(next)));
                View pointer = activity.findViewById(ViewIds.guide_pointer);
                assertEquals(0, opaque(pointer, FromStart.onScreen(activity.findViewById(ViewIds.guide_tip))));
                assertTrue(opaque(pointer, step.bounds) < step.bounds.width() * step.bounds.height() / 4);
                // the mask dims the whole screen but the target
                View mask = activity.findViewById(ViewIds.guide_mask);
                assertEquals(new Rect(0, 0, 800, 480), FromStart.onScreen(mask));
                assertEquals(0, opaque(mask, step.bounds));
                assertEquals(800 * 480 - step.bounds.width() * step.bounds.height(), opaque(mask, FromStart.onScreen(mask)));
                // the touch blocker takes a touch outside the target: the menu's Help item opens no window
                FromStart.touch(MainUiManager.getInstance().menu.getItemView(HelpMenuItem.selectedIndex));
                assertNull(PopupView.getTopPopup());
                assertEquals(1, step.stepIndex);
            }
            if (index == 2) {
                BuildingSlotWindow window = (BuildingSlotWindow) PopupView.getTopPopup();
                assertWhole((View) window.getSlotView(3).getParent());
                View farm = window.getSlotView(2);
                assertWhole((View) farm.getParent());
                Rect shown = new Rect();
                assertTrue(farm.getGlobalVisibleRect(shown));
                assertEquals(shown, step.bounds);
                // the tip lies whole on the screen, clear of the Farm, and a touch near the Farm's
                // bottom edge advances the guide
                Rect tip = FromStart.onScreen(activity.findViewById(ViewIds.guide_tip));
                assertTrue(tip.toString(), new Rect(0, 0, 800, 480).contains(tip));
                assertFalse(tip + " " + step.bounds, Rect.intersects(tip, step.bounds));
            }
            if (index == 3) {
                // the confirm that builds the Farm reads as a build
                assertTrue(CityTouches.shownText(activity, "Build Farm?").isShown());
                assertTrue(CityTouches.shownText(activity, "Build").isShown());
            }
            StartHarness.touch(activity, step.bounds.centerX(), index == 2 ? step.bounds.bottom - 2 : step.bounds.centerY());
        }
        assertEquals(4, step.stepIndex);
        // the Farm's minute of building passes, the city drawn as the render thread does: its
        // update runs in real time here, so the looper's clock is moved on faster between frames
        assertTrue(StartHarness.runUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            CityTouches.frames(activity, 1);
            return guide.currentStep instanceof GuideStepBuilding;
        }, 30000));
        final GuideStep building = guide.currentStep;
        FromStart.touchControl(next);
        for (int index = 1; index <= 2; index++) {
            assertTrue("building step " + index, StartHarness.runUntil(() -> guide.tipShown, 10000));
            assertEquals(index, building.stepIndex);
            Rect tip = FromStart.onScreen(activity.findViewById(ViewIds.guide_tip));
            assertTrue(tip.toString(), new Rect(0, 0, 800, 480).contains(tip));
            assertFalse(tip + " " + building.bounds, Rect.intersects(tip, building.bounds));
            assertClear(activity.getWindow().getDecorView(), tip);
            StartHarness.touch(activity, building.bounds.centerX(), building.bounds.centerY());
        }
        assertTrue(building.isDone());
    }

    /**
     * While the city guide's first pointer shows, the next guide (22) is shown: the old pointer and
     * its tip go at once, not left at the old target until the new one is found.
     */
    @Test
    public void theNextGuideClearsTheShownPointer() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        // a former launch's guide goes; the city guide (trigger 7's) is shown on this screen
        GuideOverlay.getInstance().destroy();
        final GuideOverlay guide = GuideOverlay.getInstance();
        guide.show(GuideManager.createStep(1), true);
        assertTrue(StartHarness.runUntil(() -> !activity.findViewById(ViewIds.loadingView).isShown(), 20000));
        FromStart.touchControl(activity.findViewById(ViewIds.guide_next));
        assertTrue(StartHarness.runUntil(() -> guide.tipShown, 10000));
        assertTrue(activity.findViewById(ViewIds.guide_pointer).isShown());

        guide.show(GuideManager.createStep(22), true);
        assertFalse(activity.findViewById(ViewIds.guide_pointer).isShown());
        assertFalse(activity.findViewById(ViewIds.guide_tip).isShown());
    }

    /** The tip covers no shown control outside the guide's layer (a window's full-screen mask aside). */
    private static void assertClear(View view, Rect tip) {
        if (!view.isShown() || view.getId() == ViewIds.guide_layer) {
            return;
        }
        Rect at = FromStart.onScreen(view);
        assertFalse(view + " " + at, view.isClickable() && at.height() < 480 && Rect.intersects(at, tip));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertClear(((ViewGroup) view).getChildAt(i), tip);
        }
    }

    /** How many of the view's drawn pixels inside the screen rect are not clear. */
    private static int opaque(View view, Rect on) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        Rect at = FromStart.onScreen(view);
        int count = 0;
        for (int x = Math.max(on.left, at.left); x < Math.min(on.right, at.right); x++) {
            for (int y = Math.max(on.top, at.top); y < Math.min(on.bottom, at.bottom); y++) {
                count += Color.alpha(drawn.getPixel(x - at.left, y - at.top)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    /** The build window's cell shows whole on the screen. */
    private static void assertWhole(View cell) {
        Rect shown = new Rect();
        assertTrue(cell.getGlobalVisibleRect(shown));
        assertEquals(cell.getWidth(), shown.width());
        assertEquals(cell.getHeight(), shown.height());
    }
}
