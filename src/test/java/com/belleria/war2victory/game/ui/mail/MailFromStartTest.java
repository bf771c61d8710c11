package com.belleria.war2victory.game.ui.mail;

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
 * From the start, the main menu's third item opens the mail window, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MailFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Each of the three boxes shows the mails the stand-in server sends for that box. */
    @Test
    public void eachBoxListsItsMails() throws Exception {
        FromStart.mainScreen();
        MailWindow window = FromStart.menuItem(2, MailWindow.class);
        for (int box = 0; box < 3; box++) {
            FromStart.tab(window, box);
            assertEquals(Arrays.asList(2), FromStart.listRows(window.rootView));
        }
    }
}
