package com.belleria.war2victory.game.ui.panel2;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.ViewIds;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start, a tap on the resource bar opens the resource window, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ResourceWindowFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The taxation tab opens, and the two list tabs show their two rows. */
    @Test
    public void tabsShowTheirRows() throws Exception {
        FromStart.mainScreen();
        MainPanel window = FromStart.click(FromStart.mainView(ViewIds.resourcePanel), MainPanel.class);
        for (int i = 1; i < 3; i++) {
            FromStart.tab(window, i);
            assertEquals("tab " + i, Arrays.asList(2), FromStart.listRows(window.rootView));
        }
        FromStart.tab(window, 0);
    }
}
