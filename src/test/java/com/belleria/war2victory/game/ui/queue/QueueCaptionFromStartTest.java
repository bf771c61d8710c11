package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the Academy's research window opens on its queue tab: the caption above the
 * queued research's rows names the list, and a touch at a row's top left opens its research.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QueueCaptionFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theQueueCaptionNamesTheRows() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[1]);
        CityTouches.tapMenuButton(activity, 0);
        TechDialog tech = FromStart.await(TechDialog.class);
        FromStart.touch(tech.getTabContainer().getChildAt(0));

        assertTrue(FromStart.shown(tech.rootView, ViewIds.queueName) > 0);
        TextView caption = (TextView) FromStart.firstShown(tech.rootView, ViewIds.countText);
        FromStart.assertWhole(caption);
        assertEquals("Research queue", caption.getText().toString());
        // a finger near a row's top left, on the row itself, opens the research's window
        Rect row = FromStart.onScreen(FromStart.firstShown(tech.rootView, ViewIds.queueRowBackground));
        StartHarness.touch(activity, row.left + 10, row.top + 10);
        FromStart.await(TechWindow.class);
    }
}
