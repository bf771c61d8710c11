package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertNotNull;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the Academy's menu enter opens the research window; its Requirements tab names
 * an unmet tech (Archery needs Tactics, tech 6) from the login's tech table (4006).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AcademyTechNamesFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theRequirementsTabNamesTheTech() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding academy = activity.getGameState().getCityLayer().items[1];
        CityTouches.tapBuilding(activity, academy);
        CityTouches.tapMenuButton(activity, 0);
        FromStart.tab(FromStart.await(TechDialog.class), 1);
        String row = "Tactics(" + activity.getString(StringIds.requiredLevelLabel) + "1)";
        assertNotNull(CityTouches.shownText(activity, row));
    }
}
