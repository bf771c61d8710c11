package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data: the battle window's member records (14001) mark the record
 * with a score Active and leave the other unmarked; on that other row the toggle, at a finger's
 * size, releases the record (14005 with its id), and the remove button beside it removes it
 * (14003, then the list anew without it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MemberRecordRowFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The list row that holds the text. */
    private static View row(View root, String text) {
        View view = UiTestSupport.findText(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void aRecordWithoutScoreIsReleasedAndRemovedByItsButtons() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        ScrollingPanelDialog window = FromStart.menuItem(BattleMenuItem.selectedIndex, ScrollingPanelDialog.class);
        FromStart.tab(window, 5);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("name_1"), 10000));

        View active = row(window.rootView, "name_3");
        assertTrue(active.findViewById(ViewIds.recordStatusText).isShown());
        assertEquals("Active", UiTestSupport.texts(active.findViewById(ViewIds.recordStatusText)).get(0));
        View idle = row(window.rootView, "name_1");
        assertFalse(idle.findViewById(ViewIds.recordStatusText).isShown());

        View toggle = idle.findViewById(ViewIds.recordToggleButton);
        FromStart.assertWhole(toggle);
        FromStart.touchControl(toggle);
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.sent(14005).readLong() == 1700000001000L, 10000));
        FromStart.idle(1000);

        // The server's list after the removal holds the other record alone.
        Files.write(StartHarness.replyFile(14001).toPath(), Arrays.asList("int 1", "long 1700000006000",
                "string name_3", "string title_4", "int 11", "long 1700000010000"));
        View remove = row(window.rootView, "name_1").findViewById(ViewIds.recordRowActionButton);
        FromStart.assertWhole(remove);
        FromStart.touchControl(remove);
        assertTrue(StartHarness.runUntil(() -> !StartHarness.shownTexts(activity).contains("name_1"), 10000));
        assertTrue(StartHarness.shownTexts(activity).contains("name_3"));
    }
}
