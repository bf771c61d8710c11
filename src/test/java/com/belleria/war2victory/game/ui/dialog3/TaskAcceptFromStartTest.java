package com.belleria.war2victory.game.ui.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, by touch: the player window (the top bar's player button)
 * shows the served last login, player id and power (1017); its task list's first task opens the
 * task detail, whose timer counts down from the served time left (25002), and whose accept (25005,
 * then 15002, 25001 and 25002) ends in its success text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaskAcceptFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static int seconds(View time) {
        String[] parts = ((TextView) time).getText().toString().split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    @Test
    public void lastLoginShowsAndATaskCountsDownAndIsAccepted() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        FromStart.touch(activity.findViewById(ViewIds.playerInfoButton));
        TaskPage page = FromStart.await(TaskPage.class);
        // 1017's date 1767182400000, player id 1 and power 12000.
        View profile = page.getCurrentTab().getView();
        assertEquals("2025-12-31", ((TextView) profile.findViewById(ViewIds.text_last_login)).getText().toString());
        assertEquals("1", ((TextView) profile.findViewById(ViewIds.text_player_id)).getText().toString());
        assertEquals("Power: 12000 (rank 14)", ((TextView) profile.findViewById(ViewIds.text_power)).getText().toString());

        FromStart.touch(page.getTabContainer().getChildAt(1));
        ListView tasks = (ListView) page.rootView.findViewById(ViewIds.task_list_view);
        assertTrue(StartHarness.runUntil(() -> tasks.getChildCount() > 0, 10000));
        // The row's action button, whole on screen at a finger's size.
        FromStart.assertWhole(tasks.getChildAt(0).findViewById(ViewIds.task_item_action));
        FromStart.touchControl(tasks.getChildAt(0).findViewById(ViewIds.task_item_action));
        TaskPanel task = FromStart.await(TaskPanel.class);

        // One hour left, counting down.
        View time = task.rootView.findViewById(ViewIds.task_detail_time);
        assertTrue(StartHarness.runUntil(() -> ((TextView) time).getText().length() > 0, 5000));
        int first = seconds(time);
        assertTrue(String.valueOf(first), first <= 3600 && first > 3590);
        assertTrue(StartHarness.runUntil(() -> seconds(time) < first, 10000));

        View accept = task.rootView.findViewById(ViewIds.task_detail_accept);
        FromStart.assertWhole(accept);
        FromStart.touchControl(accept);
        assertTrue(StartHarness.runUntil(() -> activity.getString(StringIds.task_accepted).equals(UiTestSupport.shownMessage()), 10000));
        assertEquals(13, UiTestSupport.sent(25005).readInt());
    }
}
