/*
 * Drives the game from its city screen by touch and checks that shown times read as hh:mm:ss
 * between one minute and one day. The test opens the resource panel, collects every shown
 * stratagem timer and closes it. It then edits the 17007 reply file so the Barracks' level-up
 * window asks before upgrading, and puts the original back in a finally block. Next it checks the
 * upgrade time and that each part of the cost body can be scrolled into full view. Last, it
 * confirms the upgrade and compares the new queue row's countdown with the time the window showed.
 */
package com.belleria.war2victory.game.ui.building;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * From the start on the served data, the resource window's stratagem timers (23002) and the
 * Barracks' upgrade time in its level-up window (17007) read minutes or hours, and the upgrade's
 * queue row (17006) counts down from the time the window showed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TimersFromStartTest {

    @After
    public void tearDown() throws Exception {
        // The condition never holds, so this simply runs the harness for the full 3000 ms and lets
        // pending work finish before reset clears the shared state for the next test.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /**
     * Walks depth first and adds, in layout order, the text of each shown view with this id. It
     * casts to TextView, so the id must belong to text views only. The walk still descends into
     * hidden groups, but their children fail isShown and are skipped.
     */
    private static void texts(View view, int id, List<String> found) {
        if (view.isShown() && view.getId() == id) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** Seconds of an "hh:mm:ss" text. */
    private static int seconds(String time) {
        // Needs exactly three numeric fields: "01:02:03" gives 3600 + 120 + 3 = 3723. A text in
        // any other shape throws ArrayIndexOutOfBoundsException or NumberFormatException, which
        // fails the test.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void timersReadMinutesOrHoursAndAgree() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        FromStart.touchControl(activity.findViewById(ViewIds.resourcePanel));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MainPanel, 10000));
        List<String> stratagems = new ArrayList<String>();
        texts(PopupView.getTopPopup().rootView, ViewIds.stratagem_time, stratagems);
        // Exactly two timers must be visible. Each must lie from 60 to 86400 seconds, so
        // "00:00:30" or "25:00:00" fails.
        assertEquals(2, stratagems.size());
        for (String time : stratagems) {
            assertTrue(time, seconds(time) >= 60 && seconds(time) <= 24 * 3600);
        }
        activity.onBackPressed();
        // Waiting for no popup keeps the building tap that follows from landing on the closing
        // panel.
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == null, 5000));

        // the Barracks' (record 12) last item, Seal, served as used for this window: the upgrade asks first
        Path reply = StartHarness.replyFile(17007).toPath();
        List<String> served = Files.readAllLines(reply);
        // A copy, so that served keeps the original lines for the restore below.
        List<String> used = new ArrayList<String>(served);
        // Checking entry 117 first means a changed reply layout fails here, rather than letting
        // the write at entry 120 change some unrelated field.
        assertEquals("string Seal", used.get(117));
        used.set(120, "byte 1");
        Files.write(reply, used);
        try {
            CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
            CityTouches.tapMenuButton(activity, 1);
            assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof BuildingLevelUpWindow, 10000));
        } finally {
            Files.write(reply, served);
        }
        BuildingLevelUpWindow window = (BuildingLevelUpWindow) PopupView.getTopPopup();
        String upgrade = ((TextView) window.rootView.findViewById(ViewIds.building_time)).getText().toString();
        assertTrue(upgrade, seconds(upgrade) >= 60 && seconds(upgrade) <= 24 * 3600);
        // the description, the cost title and, scrolled to, each of the 10 cost rows show whole in the body
        View body = window.rootView.findViewById(ViewIds.rightPanel);
        ListView costs = (ListView) body.findViewById(ViewIds.cost_list);
        List<View> shown = new ArrayList<View>();
        shown.add(body.findViewById(ViewIds.building_desc));
        shown.add(body.findViewById(ViewIds.cost_title));
        for (int i = 0; i < costs.getChildCount(); i++) {
            shown.add(costs.getChildAt(i));
        }
        // Ten cost rows plus the description and the title. getChildCount counts only the rows the
        // list has laid out, so all ten must be laid out at once.
        assertEquals(10 + 2, shown.size());
        for (View part : shown) {
            FromStart.scrolledWhole(part, body);
        }

        FromStart.touchControl(window.getUpgradeButton());
        // This confirmation text appears only because the edited reply marked Seal as used.
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity)
                .contains("Upgrade needs 1 Seal; you hold 1."), 5000));
        FromStart.touch(UiTestSupport.findText(activity.getWindow().getDecorView(), "Confirm"));
        // The queue row is found by this label: the building name plus the level format filled
        // with 3.
        String row = "Barracks " + String.format(activity.getString(StringIds.level_format), 3);
        assertTrue(StartHarness.runUntil(() -> CityTouches.queueRow(activity, row) != null, 10000));
        View queueRow = CityTouches.queueRow(activity, row);
        // The label text sits below the row's root, so the walk climbs parents until the countdown
        // view is inside.
        while (queueRow.findViewById(ViewIds.countdown_item_time) == null) {
            queueRow = (View) queueRow.getParent();
        }
        String left = ((TextView) queueRow.findViewById(ViewIds.countdown_item_time)).getText().toString();
        // Fewer than 60 seconds may pass between the window and the row. For example, a window
        // showing 00:10:00 (600) and a row showing 00:09:30 (570) differ by 30 and pass.
        assertTrue(left + " of " + upgrade, Math.abs(seconds(left) - seconds(upgrade)) < 60);
    }

}
