package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.building.BuildingWindow;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.TimestampRequest;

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
 * From the start, the city's queue panel stands right of the main menu, clear of the menu, the top
 * bar, the mode toggle and the notice icon: its rows show their names and running timers, its
 * toggle opens out every row (five, with the Town hall and the Barracks upgrading too) in a column
 * that stays clear of the left button and scrolls its last row into view, its mode button folds the
 * toggle away, a touch on the Academy's Speed up asks for help (5047 with the Academy's record) and
 * a touch on a row opens that building's window (8007).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QueuePanelFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown rows of the queue, in their order. */
    private static List<View> rows(GameActivity activity) {
        ViewGroup group = (ViewGroup) activity.findViewById(ViewIds.city_countdown_group);
        List<View> rows = new ArrayList<View>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).isShown()) {
                rows.add(group.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(GameActivity activity, String name) {
        for (View row : rows(activity)) {
            if (name.equals(text(row, ViewIds.countdown_item_name))) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void theQueueRowsShowTheirTimersAndTakeTouches() throws Exception {
        Path city = StartHarness.replyFile(17001).toPath();
        Files.write(city, new String(Files.readAllBytes(city), "UTF-8")
                .replace("byte 0\nint 0\nint 0\nint 0", "byte 1\nint 900000\nint 900000\nint 0").getBytes("UTF-8"));
        GameActivity activity = FromStart.mainScreen();
        String level = activity.getString(StringIds.level_format);

        // The panel and the notice icon lie clear of the menu, the top bar and the mode toggle.
        View panel = activity.findViewById(ViewIds.countdown_touch_layer);
        View notice = activity.findViewById(ViewIds.notice_panel);
        FromStart.assertWhole(panel);
        FromStart.assertWhole(notice);
        Rect[] others = {FromStart.onScreen(activity.findViewById(ViewIds.main_menu)),
                FromStart.onScreen((View) activity.findViewById(ViewIds.playerInfoButton).getParent()),
                FromStart.onScreen(activity.findViewById(ViewIds.bottom_panel))};
        for (Rect other : others) {
            assertFalse(other.toString(), Rect.intersects(other, FromStart.onScreen(panel)));
            assertFalse(other.toString(), Rect.intersects(other, FromStart.onScreen(notice)));
        }
        assertFalse(Rect.intersects(FromStart.onScreen(panel), FromStart.onScreen(notice)));
        // The menu's items lie clear of the mode toggle too.
        assertFalse(Rect.intersects(others[0], others[2]));

        // Folded, the queue shows the two rows that end first, each with its name and time left.
        assertEquals(2, rows(activity).size());
        View academy = row(activity, "Academy " + String.format(level, 4));
        FromStart.assertWhole(academy);
        FromStart.assertWhole(row(activity, "Officer hall " + String.format(level, 3)));
        for (View row : rows(activity)) {
            FromStart.assertWhole(row.findViewById(ViewIds.countdown_item_name));
            FromStart.assertWhole(row.findViewById(ViewIds.countdown_item_action));
            FromStart.assertWhole(row.findViewById(ViewIds.countdown_item_time));
            assertTrue(text(row, ViewIds.countdown_item_time).matches("\\d\\d:\\d\\d:\\d\\d"));
        }
        String left = text(academy, ViewIds.countdown_item_time);
        assertTrue(StartHarness.runUntil(() -> !left.equals(text(academy, ViewIds.countdown_item_time)), 3000));
        FromStart.assertWhole(activity.findViewById(ViewIds.queue_count_text));

        // The toggle opens out all five rows, the Forging's too, in a column clear of the left
        // button that a drag scrolls to its last row, and folds them again.
        View toggle = activity.findViewById(ViewIds.countdown_toggle_button);
        FromStart.assertWhole(toggle);
        StartHarness.touch(activity, toggle);
        FromStart.idle(200);
        assertTrue(activity.findViewById(ViewIds.countdown_expanded_view).isShown());
        assertEquals(5, rows(activity).size());
        FromStart.assertWhole(row(activity, "Forging " + String.format(level, 3)));
        Rect column = FromStart.onScreen(panel);
        assertFalse(column.toString(), Rect.intersects(column, FromStart.onScreen(activity.findViewById(ViewIds.left_button))));
        View screen = activity.getWindow().getDecorView();
        for (int drag = 0; drag < 2; drag++) {
            long time = SystemClock.uptimeMillis();
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, column.centerX(), column.bottom - 5, 0));
            for (int step = 1; step <= 10; step++) {
                screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
                        column.centerX(), column.bottom - 5 - 20 * step, 0));
            }
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, column.centerX(), column.bottom - 205, 0));
            FromStart.idle(500);
        }
        View last = rows(activity).get(4).findViewById(ViewIds.countdown_item_action);
        assertTrue(FromStart.onScreen(last).toString(), column.contains(FromStart.onScreen(last)));
        StartHarness.touch(activity, toggle);
        FromStart.idle(200);
        assertFalse(activity.findViewById(ViewIds.countdown_expanded_view).isShown());
        assertEquals(2, rows(activity).size());

        // The mode button folds the toggle and the frame away, and brings them back.
        View mode = activity.findViewById(ViewIds.countdown_mode_button);
        FromStart.assertWhole(mode);
        StartHarness.touch(activity, mode);
        FromStart.idle(200);
        assertFalse(toggle.isShown());
        assertFalse(activity.findViewById(ViewIds.countdown_frame).isShown());
        assertEquals(2, rows(activity).size());
        StartHarness.touch(activity, mode);
        FromStart.idle(200);
        FromStart.assertWhole(toggle);
        assertTrue(activity.findViewById(ViewIds.countdown_frame).isShown());

        // The Academy's Speed up asks the alliance for help with the Academy's record.
        CityBuilding building = null;
        for (int i = 0; i < activity.getGameState().getCityLayer().getItemCount(); i++) {
            CityBuilding item = activity.getGameState().getCityLayer().items[i];
            if ("Academy".equals(item.data.itemName)) {
                building = item;
            }
        }
        Button action = (Button) academy.findViewById(ViewIds.countdown_item_action);
        assertEquals(activity.getString(StringIds.speed_up), action.getText().toString());
        StartHarness.touch(activity, action);
        FromStart.idle(200);
        assertEquals(building.data.recordId, ((TimestampRequest) NetworkManager.getInstance().createRequest(5047)).amount);
        assertTrue(StartHarness.runUntil(() -> !action.isEnabled(), 10000));
        assertEquals(activity.getString(StringIds.speeding_up), action.getText().toString());
        assertNotEquals(0, FromStart.onScreen(action).height());

        // A touch on the row itself opens the building's window.
        StartHarness.touch(activity, academy.findViewById(ViewIds.countdown_item_name));
        BuildingWindow window = FromStart.await(BuildingWindow.class);
        // its countdown's button, which asks for the same help, shows whole at a finger's size
        View help = window.rootView.findViewById(ViewIds.countdown_button);
        FromStart.assertWhole(help);
        assertTrue(help.getWidth() >= 40 && help.getHeight() >= 40);
    }
}
