package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.handmark.pulltorefresh.library.PullToRefreshViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, the menu's item window lists both items of 8005: North Mine
 * on its first tab and River Farm on its fourth; an item's cell takes at most half its page; the
 * Rewards and Recruit tabs show one page dot a page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ItemWindowFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** The shown pager under root has loaded, and its indicator shows one dot for each of its pages. */
    public static void assertDotPerPage(View root) throws Exception {
        assertTrue(StartHarness.runUntil(() -> FromStart.firstShown(root, ViewIds.pullPager) != null, 10000));
        int pages = ((ViewPager) ((PullToRefreshViewPager) FromStart.firstShown(root, ViewIds.pullPager))
                .getRefreshableView()).getAdapter().getCount();
        ViewGroup dots = (ViewGroup) FromStart.firstShown(root, ViewIds.indicatorContainer);
        assertTrue(dots.getChildAt(0) instanceof ImageView);
        assertEquals(pages, dots.getChildCount());
    }

    @Test
    public void theItemWindowListsBothItems() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        RewardDialog window = FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("North Mine"), 10000));
        // an item's cell, its name and count, takes at most half its page, so a page's two rows of cells show
        View cell = (View) UiTestSupport.findText(window.rootView, "North Mine").getParent();
        assertTrue(cell.getHeight() + "", 2 * cell.getHeight() <= window.rootView.findViewById(ViewIds.pullPager).getHeight());
        FromStart.tab(window, 3);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("River Farm"), 10000));
        for (int tab = 1; tab <= 2; tab++) {
            FromStart.tab(window, tab);
            assertDotPerPage(window.getCurrentTab().getView());
        }
    }
}
