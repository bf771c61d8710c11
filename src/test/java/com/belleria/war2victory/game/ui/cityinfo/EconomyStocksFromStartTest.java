/*
 * Runs the whole app from its start screen in Robolectric, with native graphics at an 800 by 480
 * landscape mdpi size, then opens the economy window through the main view's go control. The test
 * visits six resource rows by touch, one at a time. Each row's page must show a stock from zero up
 * to its capacity. The gold page must also show a fixed expense, and chosen views on the gold and
 * loyalty pages must lie fully inside the right panel on screen. The back button then returns to
 * the window before the next row.
 */
package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * From the start on the served data (2026), by touch: each resource row of the economy window opens
 * its economy page, whose stock fits within its capacity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EconomyStocksFromStartTest {

    @After
    public void tearDown() throws Exception {
        // Idles for 3000 before resetting the harness, so the next test starts from a reset
        // harness.
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /**
     * Commas are stripped before parsing, so "12,500" gives 12500; text that is not a whole number
     * throws NumberFormatException.
     */
    private static long number(View page, int id) {
        return Long.parseLong(((TextView) page.findViewById(id)).getText().toString().replace(",", ""));
    }

    /** The shown resource rows under view: the clickable rows that hold a resource title. */
    private static List<View> rows(View view) {
        List<View> rows = new ArrayList<View>();
        // A title counts only while it is shown, so titles in hidden parts of the tree add no row.
        if (view.isShown() && view.getId() == ViewIds.resourceTitle) {
            View row = view;
            // Climbs to the nearest ancestor with a click listener; if none has one, it stops at
            // the topmost View, whose parent is not a View.
            while (row.getParent() instanceof View && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            rows.add(row);
        }
        // Children are visited in order after their parent, so the rows come back in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows.addAll(rows(((ViewGroup) view).getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void eachResourcesStockFitsItsCapacity() throws Exception {
        FromStart.mainScreen();
        EconomyDialog window = FromStart.click(FromStart.mainView(ViewIds.go), EconomyDialog.class);
        // The tab fills only once the served data arrives, so the test waits up to 5000 for
        // exactly six rows.
        assertTrue(StartHarness.runUntil(() -> rows(window.getCurrentTab().getView()).size() == 6, 5000));
        for (int row = 0; row < 6; row++) {
            // Rows are collected anew on every pass instead of being kept from an earlier pass.
            FromStart.touch(rows(window.getCurrentTab().getView()).get(row));
            EconomyTab page = FromStart.await(EconomyTab.class);
            long stock = number(page.rootView, ViewIds.stockText);
            long capacity = number(page.rootView, ViewIds.capacityText);
            // On failure the message names the row and both numbers, such as "4: 120 of 100".
            assertTrue(row + ": " + stock + " of " + capacity, stock >= 0 && stock <= capacity);
            // Row 4 is the gold page.
            if (row == 4) {
                // The gold page's expense is 2003's upkeep.
                assertEquals("-21", ((TextView) page.rootView.findViewById(ViewIds.incomeText)).getText().toString());
            }
            // the gold page's buff bonus and percent, the loyalty page's status icon show whole in the body
            int[] below = row == 4 ? new int[] { ViewIds.buffBonusText, ViewIds.buffPercentText }
                    : row == 5 ? new int[] { ViewIds.statusIcon } : new int[0];
            // For rows other than 4 and 5 the array is empty, so no position is checked.
            for (int id : below) {
                Rect shown = FromStart.onScreen(page.rootView.findViewById(id));
                // The view's screen rectangle must be non-empty and lie wholly inside the right
                // panel's rectangle, so a clipped or zero-sized view fails.
                assertTrue(row + ": " + shown, !shown.isEmpty()
                        && FromStart.onScreen(page.rootView.findViewById(ViewIds.rightPanel)).contains(shown));
            }
            FromStart.touch(page.rootView.findViewById(ViewIds.backButton));
            // Waits for the window to be back on top before the next row is collected and touched.
            FromStart.await(EconomyDialog.class);
        }
    }
}
