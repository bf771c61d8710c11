package com.belleria.war2victory.game.ui.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.QuitMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, each box of the mail window (the menu's Quit item) lays out its two mails whole:
 * the page buttons under the list take one row, and the list the rest of the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MailBoxesFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void eachBoxShowsItsTwoMails() throws Exception {
        FromStart.mainScreen();
        MailWindow mail = FromStart.menuItem(QuitMenuItem.selectedIndex, MailWindow.class);
        for (int box = 0; box < 3; box++) {
            FromStart.tab(mail, box);
            ListView list = UiTestSupport.find(mail.getCurrentTab().getView(), ListView.class);
            assertEquals("box " + box, 2, list.getChildCount());
            assertTrue("box " + box, list.getChildAt(1).getBottom() <= list.getHeight());
            // each mail's date (9001) reads as a date of late 2025, not of 1970
            assertTrue("box " + box, UiTestSupport.texts(list.getChildAt(0)).toString().contains("2025-12-"));
        }
    }
}
