package com.belleria.war2victory.game.common2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.panel.TroopDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * From the start, the Barracks' Enter lists its troops (3006); a troop's Start follows the troop's
 * requirement (its category, 3007's table 0: 24 and 39) against the city's rate (2026: 29), not
 * the number held (41 and 0).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecruitRequirementStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    private static boolean startEnabled(GameActivityMI activity, String troop) throws Exception {
        CityTouches.clickText(activity, troop);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TroopDetailPanel, 5000));
        boolean enabled = ((TroopDetailPanel) PopupView.getTopPopup()).getStartButton().isEnabled();
        activity.onBackPressed();
        StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 5000);
        return enabled;
    }

    @Test
    public void startFollowsTheTroopsRequirementNotTheNumberHeld() throws Exception {
        // Table 0, an empty queue, troop 1 (41 held) and troop 2 (none held), each costing 1 of
        // every stock and needing nothing else.
        String troop = "int 1\nint 1\nint 1\nint 1\nint 0\nint 0\nint 0\nint 0\nlong 60000\n";
        Files.write(StartHarness.replyFile(3006).toPath(), ("int 0\nint 0\nint 2\nint 1\nint 41\n" + troop
                + "int 2\nint 0\n" + troop + "int 2\n").getBytes());
        // A city whose fifth income (2026's last field) meets troop 1's category and not troop 2's.
        Path city = StartHarness.replyFile(2026).toPath();
        Files.write(city, new String(Files.readAllBytes(city)).replace("int 120", "int 29").getBytes());
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 10000));

        assertTrue(startEnabled(activity, "name_1"));
        assertFalse(startEnabled(activity, "name_3"));
    }
}
