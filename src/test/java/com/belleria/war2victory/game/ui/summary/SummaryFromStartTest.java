package com.belleria.war2victory.game.ui.summary;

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
 * From the start, the city task shortcut opens the summary, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class SummaryFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The stats, troops, resources and report tabs each show their rows. */
    @Test
    public void tabsShowTheirRows() throws Exception {
        FromStart.mainScreen();
        ReportPanel window = FromStart.click(FromStart.mainView(ViewIds.countdown_shortcut_button), ReportPanel.class);
        assertEquals(Arrays.asList(5), FromStart.listRows(window.rootView));
        FromStart.tab(window, 1);
        assertEquals(2, FromStart.shown(window.rootView, ViewIds.Ed));
        FromStart.tab(window, 2);
        assertEquals(2, FromStart.shown(window.rootView, ViewIds.gI));
        FromStart.tab(window, 3);
        assertEquals(Arrays.asList(2), FromStart.listRows(window.rootView));
    }
}
