package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.dialog3.TaskPanel;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a task's march button (player bar, task list, task detail) opens the march panel, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MarchPanelFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The march panel shows a slider row for each of the city's two troop types. */
    @Test
    public void marchPanelListsTheTroops() throws Exception {
        FromStart.mainScreen();
        TaskPage page = FromStart.click(MainUiManager.getInstance().eventPanel.getButton(), TaskPage.class);
        FromStart.tab(page, 1);
        ListView tasks = (ListView) page.rootView.findViewById(ViewIds.task_list_view);
        FromStart.touchControl(tasks.getChildAt(0).findViewById(ViewIds.task_item_action));
        TaskPanel task = FromStart.await(TaskPanel.class);
        MarchPanel march = FromStart.click(task.rootView.findViewById(ViewIds.task_detail_cancel), MarchPanel.class);
        assertEquals(2, FromStart.shown(march.rootView, ViewIds.iG));
    }
}
