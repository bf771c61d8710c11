/*
 * Boots the game to the city screen, finds the two queue rows by their exact name text, touches
 * the hall's action button through the harness, then runs the loop until the button turns off. The
 * harness and the game state persist across tests, so the teardown settles pending work before
 * resetting them.
 */
package com.belleria.war2victory.game.ui.mainui.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.TimestampRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the queue rows of the Academy (upgrading) and the Officer hall (demolishing)
 * offer Speed up; the Officer hall's asks the alliance for help (5047), after which its row reads
 * Speeding up while the hall goes on demolishing to level 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QueueSpeedUpStartTest {

    @After
    public void tearDown() throws Exception {
        // A condition that never holds makes the harness run the full 3000 ms, letting timers and
        // replies finish before reset.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /**
     * Matches the whole row name, so the caller must add the formatted level; returns null when no
     * row matches.
     */
    private static Button actionOf(GameActivityMI activity, String name) {
        ViewGroup rows = (ViewGroup) activity.findViewById(ViewIds.city_countdown_group);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(ViewIds.countdown_item_name)).getText().toString())) {
                return (Button) row.findViewById(ViewIds.countdown_item_action);
            }
        }
        return null;
    }

    @Test
    public void helpOnADemolishSpeedsItUpAndKeepsItDemolishing() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        String level = activity.getString(StringIds.level_format);
        String speedUp = activity.getString(StringIds.speed_up);
        // The level format filled with 4 gives the row name's suffix, so a level change makes the
        // lookup return null.
        Button academy = actionOf(activity, "Academy " + String.format(level, 4));
        assertEquals(speedUp, academy.getText().toString());
        Button hall = actionOf(activity, "Officer hall " + String.format(level, 3));
        assertEquals(speedUp, hall.getText().toString());

        FromStart.touchControl(hall);
        assertEquals(14L, ((TimestampRequest) NetworkManager.getInstance().createRequest(5047)).amount);
        // The button turning off marks the help as taken; the loop may run up to 10000 ms.
        assertTrue(StartHarness.runUntil(() -> !hall.isEnabled(), 10000));
        assertEquals(activity.getString(StringIds.speeding_up), hall.getText().toString());
        // The hall sits in the third city slot; its data keeps state 2 and level 4 while its row
        // names level 3.
        CityBuilding building = activity.getGameState().getCityLayer().items[2];
        assertEquals(2, building.data.state);
        assertEquals(4, building.data.level);
        // The Academy's button is unchanged, so the help touched only the hall's row.
        assertEquals(speedUp, academy.getText().toString());
    }
}
