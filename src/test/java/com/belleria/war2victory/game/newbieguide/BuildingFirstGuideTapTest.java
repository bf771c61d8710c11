package com.belleria.war2victory.game.newbieguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * From the start, a task that triggers the building guide (10006's trigger 89): the player touches
 * the Officer hall the guide's first step points at, and the guide taps it as a finger does, at
 * its place in the city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BuildingFirstGuideTapTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void stepOneTapsTheOfficerHallAtItsSlot() throws Exception {
        Files.write(StartHarness.replyFile(10006).toPath(),
                "byte 4\nint 1\nint 89\nstring Officers\nbyte 0\nbyte 1\nstring Tasks\n".getBytes("UTF-8"));
        // the Officer hall of slot 2 upgrades instead of being demolished
        Path city = StartHarness.replyFile(17001).toPath();
        Files.write(city, new String(Files.readAllBytes(city), "UTF-8")
                .replace("byte 4\nbyte 4\nbyte 2\n", "byte 4\nbyte 4\nbyte 1\n").getBytes("UTF-8"));
        GameActivity activity = StartHarness.mainScreen();
        final GuideOverlay guide = GuideOverlay.getInstance();
        assertTrue(StartHarness.runUntil(() -> guide.currentStep instanceof BuildingFirstGuide, 10000));
        assertTrue(StartHarness.runUntil(() -> !activity.findViewById(ViewIds.loadingView).isShown(), 20000));
        FromStart.touchControl(activity.findViewById(ViewIds.guide_next));
        assertTrue(StartHarness.runUntil(() -> guide.tipShown, 10000));

        StartHarness.touch(activity, guide.currentStep.bounds.centerX(), guide.currentStep.bounds.centerY());
        CityBuilding hall = activity.getGameState().getCityLayer().items[2];
        assertEquals(2, hall.data.slot);
    }
}
