package com.belleria.war2victory.game.ui.transfer;

import static org.junit.Assert.assertEquals;


import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;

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

    /** Each tab of the Quest list shows its two rows. */
    @Test
    public void eachTabListsItsRows() throws Exception {
        FromStart.mainScreen();
        TransferPanel panel = FromStart.menuItem(4, TransferPanel.class);
        for (int i = 0; i < panel.getTabContainer().getChildCount(); i++) {
            FromStart.tab(panel, i);
            assertEquals("tab " + i, Arrays.asList(2), FromStart.listRows(panel.rootView));
        }
    }
}
