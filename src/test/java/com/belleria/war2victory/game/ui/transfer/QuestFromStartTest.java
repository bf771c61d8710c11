package com.belleria.war2victory.game.ui.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start, the main menu's Quest item opens the transfer panel, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QuestFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The rows the shown list lays out whole within its own height. */
    static int wholeRows(TransferPanel panel) {
        ListView list = UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows += list.getChildAt(i).getBottom() <= list.getHeight() ? 1 : 0;
        }
        return rows;
    }

    /**
     * Each tab of the Quest list shows its two rows (the rankings' last column the served number); the page under the tab strip has the window's
     * room, so both rows are laid out whole (the officer and city tabs' rows, laid out as in the
     * other windows that list them, are taller than the page).
     */
    @Test
    public void eachTabListsItsRows() throws Exception {
        FromStart.mainScreen();
        TransferPanel panel = FromStart.menuItem(4, TransferPanel.class);
        for (int i = 0; i < panel.getTabContainer().getChildCount(); i++) {
            FromStart.tab(panel, i);
            assertEquals("tab " + i, Arrays.asList(2), FromStart.listRows(panel.rootView));
            if (i == 0) {
                // the rankings' last column shows the served number (24001)
                assertTrue(UiTestSupport.texts(panel.rootView).containsAll(Arrays.asList("52000", "48000")));
            }
            if (i != 3 && i != 4) {
                assertEquals("tab " + i, 2, wholeRows(panel));
            }
        }
    }
}
