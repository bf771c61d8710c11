package com.belleria.war2victory.game.newbieguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

/**
 * From the start, the city guide (10006's trigger 7) opens the build window on its slot; the
 * window's first offer (the Farm, type 2, which the guide's pointer step points at) is whole on
 * the screen and the pointer step finds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildOfferGuideFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void thePointerStepFindsTheBuildWindowsFirstOffer() throws Exception {
        FileWriter reply = new FileWriter(StartHarness.replyFile(10006));
        reply.write("byte 4\nint 1\nint 7\nstring Build in the city\nbyte 0\nbyte 1\nstring Tasks\n");
        reply.close();
        File offers = StartHarness.replyFile(17009);
        String list = new String(Files.readAllBytes(offers.toPath()), "UTF-8");
        Files.write(offers.toPath(), list.replaceFirst("int 3\nstring Sawmill\nstring Cuts wood.",
                "int 2\nstring Farm\nstring Grows food.").getBytes("UTF-8"));
        GameActivity activity = StartHarness.mainScreen();
        final GuideOverlay guide = GuideOverlay.getInstance();
        assertTrue(StartHarness.runUntil(() -> guide.currentStep instanceof CityMoveGuide, 10000));
        activity.findViewById(ViewIds.guide_next).performClick();
        assertTrue(StartHarness.runUntil(() -> guide.tipShown, 10000));
        GuideStep step = guide.currentStep;

        // the finger goes down on the highlighted slot, which opens the build window
        Rect target = step.bounds;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, target.centerX(), target.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, target.centerX(), target.centerY(), 0));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingSlotWindow, 10000));

        // the offer's cell shows whole, and the pointer highlights the offer where it shows
        View offer = ((BuildingSlotWindow) PopupView.getTopPopup()).getSlotView(2);
        View cell = (View) offer.getParent();
        Rect shown = new Rect();
        assertTrue(cell.getGlobalVisibleRect(shown));
        assertEquals(cell.getWidth(), shown.width());
        assertEquals(cell.getHeight(), shown.height());
        assertTrue(offer.getGlobalVisibleRect(shown));
        assertTrue(StartHarness.runUntil(() -> guide.tipShown, 10000));
        assertEquals(2, step.stepIndex);
        assertEquals(shown, step.bounds);
    }
}
