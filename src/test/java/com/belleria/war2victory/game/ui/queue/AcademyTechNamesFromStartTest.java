/*
 * Rewrites the 4001 reply file before the city screen starts: the last "int 5, Masonry, int 1"
 * block becomes "int 6, Tactics, int 0". The test taps city layer item 1 (the Academy), then its
 * first menu button, then tab 1 of the TechDialog, and looks for the Tactics requirement row as
 * shown text. tearDown runs the loop for 3000 ms and resets the harness.
 */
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

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * From the start, the Academy's menu enter opens the research window; its Requirements tab names
 * an unmet tech (here Archery needs Tactics, tech 6, in place of the served Masonry) from the
 * login's tech table (4006).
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
        Path techs = StartHarness.replyFile(4001).toPath();
        String data = new String(Files.readAllBytes(techs), "UTF-8");
        // lastIndexOf picks the last copy of this block. If the block is missing, at is -1 and
        // substring throws, so the test fails before the start.
        String masonry = "int 5\nstring Masonry\nint 1\n";
        int at = data.lastIndexOf(masonry);
        Files.write(techs, (data.substring(0, at) + "int 6\nstring Tactics\nint 0\n"
                + data.substring(at + masonry.length())).getBytes("UTF-8"));
        // The file is written before the city screen starts, so the start reads the edited table.
        GameActivityMI activity = CityTouches.cityScreen();
        CityBuilding academy = activity.getGameState().getCityLayer().items[1];
        CityTouches.tapBuilding(activity, academy);
        CityTouches.tapMenuButton(activity, 0);
        FromStart.tab(FromStart.await(TechDialog.class), 1);
        // The expected row is the tech name, then "(", the required-level label and "1)".
        String row = "Tactics(" + activity.getString(StringIds.requiredLevelLabel) + "1)";
        assertNotNull(CityTouches.shownText(activity, row));
    }
}
