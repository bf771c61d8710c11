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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileWriter;

/**
 * From the start, a task that triggers the city guide (10006's trigger 7): after its introduction,
 * the pointer step points at an empty city slot, and a tap on that slot advances the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityGuidePointerTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void thePointerStepAdvancesOnATapOnItsBuilding() throws Exception {
        FileWriter reply = new FileWriter(StartHarness.replyFile(10006));
        reply.write("byte 4\nint 1\nint 7\nstring Build in the city\nbyte 0\nbyte 1\nstring Tasks\n");
        reply.close();
        GameActivity activity = StartHarness.mainScreen();
        final GuideOverlay guide = GuideOverlay.getInstance();
        assertTrue(StartHarness.runUntil(() -> guide.currentStep instanceof CityMoveGuide, 10000));
        activity.findViewById(ViewIds.guide_next).performClick();
        assertTrue(StartHarness.runUntil(() -> guide.tipShown, 10000));
        GuideStep step = guide.currentStep;
        assertEquals(1, step.stepIndex);

        // the finger goes down on the highlighted building, through the window as on a device
        Rect target = step.bounds;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, target.centerX(), target.centerY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, target.centerX(), target.centerY(), 0));
        assertEquals(2, step.stepIndex);
    }
}
