/*
 * Serves list 12001 as two one-entry pages and list 12005 empty, then starts the game and opens
 * the army menu item's window on its second tab. A touch pull on the list fetches page 2, and the
 * test checks that the Victory Banner row is not doubled. It then requires the third tab's caption
 * to lie whole on screen. Both reply files are written before the main screen opens.
 */
package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.info.ListSyncProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Collections;

/**
 * From the start, with 12001 served in two pages, the Reward list shows its type 6 row (8005's
 * Victory Banner) once, and still once after a pull down has brought in the second page. With
 * 12005 served empty, the Recruit tab keeps its caption on screen above its empty list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RewardPagesFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Page rank of total 2, version 7, with one entry, answering the request for that page. */
    private static String page(int rank) {
        // Trace for rank 2: the reply answers "request int 2", repeats 2 in the rank fields, then
        // gives total 2, version 7, count 1, entry id 62 and name "Entry 2". Rank 1 gives 61 and
        // "Entry 1", so the two pages never share an entry.
        return "request int " + rank + "\nint " + rank + "\nint " + rank + "\nint 2\nint 7\nint 1\nint " + (60 + rank)
                + "\nint 1\nstring Entry " + rank + "\nstring o\nstring t\nstring u\nbyte 1\nbyte 1\nbyte 1\nbyte 1"
                + "\nstring g\nint 9\nbyte 1\nint 3\nstring token\n";
    }

    @Test
    public void eachRewardRowShowsOnceOverTwoPages() throws Exception {
        Files.write(StartHarness.replyFile(12001).toPath(), (page(1) + page(2)).getBytes("UTF-8"));
        Files.write(StartHarness.replyFile(12005).toPath(), "int 1\nint 1\nint 1\nint 0\nint 0\nstring token\n".getBytes("UTF-8"));
        GameActivityMI activity = FromStart.mainScreen();
        RewardDialog window = FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
        FromStart.tab(window, 1);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Victory Banner"), 10000));

        // a finger pulls the list down by 100
        Rect list = FromStart.onScreen(FromStart.firstShown(window.rootView, ViewIds.pullPager));
        View screen = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        // The finger goes down at top + 10 and makes five moves 20 apart. Step 5 reaches top + 110
        // at 100 ms, and the finger lifts there at 120 ms, so it travels 100 pixels in all.
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, list.centerX(), list.top + 10, 0));
        for (int step = 1; step <= 5; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 20 * step, MotionEvent.ACTION_MOVE,
                    list.centerX(), list.top + 10 + 20 * step, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, list.centerX(), list.top + 110, 0));
        // Polls rank on the object that createRequest(12001) returns; once it reaches 2, the
        // second page has been asked for.
        ListSyncProtocol pages = (ListSyncProtocol) NetworkManager.getInstance().createRequest(12001);
        assertTrue(StartHarness.runUntil(() -> pages.rank == 2, 10000));
        FromStart.idle(500);

        // Counted after the second page has loaded, the row must appear exactly once, not once per
        // page.
        assertEquals(1, Collections.frequency(StartHarness.shownTexts(activity), "Victory Banner"));

        FromStart.tab(window, 2);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Troops to recruit"), 10000));
        FromStart.assertWhole(UiTestSupport.findText(window.rootView, "Troops to recruit"));
    }
}
