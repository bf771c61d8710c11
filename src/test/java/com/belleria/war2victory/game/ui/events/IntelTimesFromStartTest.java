package com.belleria.war2victory.game.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * From the start on the served data, the intelligence window's times by touch: the "Active" rows of
 * the first two tabs show no time; the current intel tab's second button lists the pending march, which counts down from its served time left (19008),
 * and so does the orders tab's pending order (19007); the pending orders' report pages open on
 * page 1 of 2, with Previous off, and their rows count down from their time left (19010); Next
 * shows page 2 of 2 with other rows in page 1's place (back returns to the intel window); an order row and each page's rows open their own march's
 * detail (19007, 19008 and 19010 give one id one march); the finished intel tab shows its
 * records' dates (20002). The overview's, the orders', the report pages' and the finished intel's
 * lists each show at least two rows whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IntelTimesFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Seconds of an "hh:mm:ss" text. */
    private static int seconds(String hms) {
        String[] parts = hms.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    /** The longest of the "hh:mm:ss" texts, in seconds (the survivor beside the march has none left). */
    private static int longest(List<String> times) {
        int longest = 0;
        for (String time : times) {
            longest = Math.max(longest, seconds(time));
        }
        return longest;
    }

    /** The shortest of the "hh:mm:ss" texts, in seconds. */
    private static int shortest(List<String> times) {
        return times.stream().mapToInt(IntelTimesFromStartTest::seconds).min().orElse(-1);
    }

    /** Touches the row: the march detail it opens shows the row's owner and place; then back. */
    private static void opensItsMarch(View row, int nameId, int placeId) throws Exception {
        String march = ((TextView) row.findViewById(nameId)).getText() + " " + ((TextView) row.findViewById(placeId)).getText();
        FromStart.touch(row);
        IntelligenceDetailPanel detail = FromStart.await(IntelligenceDetailPanel.class);
        assertEquals(march, UiTestSupport.popupText(ViewIds.target_name) + " " + UiTestSupport.popupText(ViewIds.target_coords));
        FromStart.touch(detail.rootView.findViewById(ViewIds.backButton));
    }

    /** Scrolls to each row of the page's list, as a finger would, and touches it (see opensItsMarch). */
    private static void rowsOpenTheirMarches(PagerPanel pages) throws Exception {
        ListView rows = UiTestSupport.find(pages.rootView, ListView.class);
        for (int i = 0; i < rows.getCount(); i++) {
            rows.setSelection(i);
            FromStart.idle(500);
            View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
            opensItsMarch(row, ViewIds.itemName, ViewIds.itemCoords);
        }
    }

    /** The "Active" rows under root show no time (their timer's box is hidden). */
    private static void assertActiveShowNoTime(View root) {
        int active = 0;
        ListView list = UiTestSupport.find(root, ListView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (FromStart.texts(row, ViewIds.Fp).contains("Active")) {
                active++;
                assertEquals(FromStart.texts(row, ViewIds.FS).toString(), 0, FromStart.shown(row, ViewIds.FS));
            }
        }
        assertTrue(active > 0);
    }

    @Test
    public void timersCountDownPagesStartAtOneAndRecordsShowTheirDates() throws Exception {
        FromStart.mainScreen();
        IntelPanel intel = FromStart.menuItem(LogoutMenuItem.selectedIndex, IntelPanel.class);
        assertActiveShowNoTime(intel.getCurrentTab().getView());
        FromStart.twoRowsWhole(intel.getCurrentTab().getView());

        // The current intel's second button: the pending march, 1,200 s left (and the two the
        // reader adds), counting down.
        FromStart.touch(intel.getCurrentTab().getSummaryView().findViewById(ViewIds.secondTabButton));
        IntelTabPage current = FromStart.await(IntelTabPage.class);
        List<String> times = FromStart.texts(current.rootView, ViewIds.itemTime);
        assertEquals(times.toString(), 2, times.size());
        int first = longest(times);
        assertTrue(times.toString(), first <= 1202 && first > 1190);
        assertTrue(StartHarness.runUntil(() -> longest(FromStart.texts(current.rootView, ViewIds.itemTime)) < first, 10000));
        FromStart.touch(current.rootView.findViewById(ViewIds.backButton));
        FromStart.await(IntelPanel.class);

        // The orders tab: the pending order (19007: 1,500 s left; its fourth row,
        // scrolled to as a finger would) counts down.
        FromStart.touch(intel.getTabContainer().getChildAt(1));
        View orders = intel.getCurrentTab().getView();
        assertActiveShowNoTime(orders);
        FromStart.twoRowsWhole(orders);
        ListView orderRows = UiTestSupport.find(orders, ListView.class);
        orderRows.setSelection(2);
        FromStart.idle(500);
        View pending = orderRows.getChildAt(3 - orderRows.getFirstVisiblePosition());
        int order = shortest(FromStart.texts(pending, ViewIds.FS));
        assertTrue(FromStart.texts(pending, ViewIds.FS).toString(), order <= 1502 && order > 1490);
        assertTrue(StartHarness.runUntil(() -> shortest(FromStart.texts(pending, ViewIds.FS)) < order, 10000));
        // The running order of ownername_13 at [24,25] opens its own detail.
        View row = UiTestSupport.findText(orders, "ownername_13");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        opensItsMarch(row, ViewIds.FX, ViewIds.FW);
        FromStart.await(IntelPanel.class);

        // The orders' report pages: page 1 of 2, rows with 600 and 900 s left.
        PagerPanel pages = FromStart.click(intel.rootView.findViewById(ViewIds.order_filter_two_button), PagerPanel.class);
        assertEquals("Page 1 of 2", ((TextView) pages.rootView.findViewById(ViewIds.pageText)).getText().toString());
        assertFalse(pages.rootView.findViewById(ViewIds.prevPageButton).isEnabled());
        assertTrue(pages.rootView.findViewById(ViewIds.nextPageButton).isEnabled());
        FromStart.twoRowsWhole(pages.rootView);
        List<String> left = FromStart.texts(pages.rootView, ViewIds.itemTime);
        assertEquals(left.toString(), 2, left.size());
        for (String time : left) {
            assertTrue(left.toString(), seconds(time) <= 902 && seconds(time) > 590);
        }
        List<String> names = FromStart.texts(pages.rootView, ViewIds.itemName);
        rowsOpenTheirMarches(pages);

        // Next: page 2 of 2, other rows, each opening its own march.
        FromStart.touchControl(pages.rootView.findViewById(ViewIds.nextPageButton));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() != pages, 10000));
        PagerPanel second = FromStart.await(PagerPanel.class);
        assertEquals("Page 2 of 2", ((TextView) second.rootView.findViewById(ViewIds.pageText)).getText().toString());
        List<String> others = FromStart.texts(second.rootView, ViewIds.itemName);
        assertEquals(others.toString(), 2, others.size());
        assertTrue(names + " " + others, Collections.disjoint(names, others));
        rowsOpenTheirMarches(second);
        FromStart.touch(second.rootView.findViewById(ViewIds.backButton));
        FromStart.await(IntelPanel.class);

        // The finished intel: each record's date.
        FromStart.touch(intel.getTabContainer().getChildAt(2));
        FromStart.twoRowsWhole(intel.getCurrentTab().getView());
        List<String> dates = FromStart.texts(intel.getCurrentTab().getView(), ViewIds.item_status);
        assertTrue(dates.toString(), dates.contains("2025-12-31 22:50:00"));
        assertTrue(dates.toString(), dates.contains("2025-12-31 23:20:00"));
    }
}
