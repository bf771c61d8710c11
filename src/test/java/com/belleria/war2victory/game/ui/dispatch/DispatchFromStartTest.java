package com.belleria.war2victory.game.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start on the served data, the menu's Notice item opens the dispatch page: each troop's
 * tab lists its two missions (10001, asked per troop), and a mission row's dispatch, by touch, sends
 * the hero that row opened (10002, 10003).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DispatchFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void eachTroopListsItsMissionsAndDispatchSendsTheLeader() throws Exception {
        FromStart.mainScreen();
        DispatchSelectPage page = FromStart.menuItem(NoticeMenuItem.selectedIndex, DispatchSelectPage.class);
        assertTrue(StartHarness.runUntil(() -> FromStart.listRows(page.getCurrentTab().getView()).equals(Arrays.asList(2)), 10000));
        FromStart.tab(page, 1);
        assertTrue(StartHarness.runUntil(() -> FromStart.listRows(page.getCurrentTab().getView()).equals(Arrays.asList(2)), 10000));

        // The second troop's second mission opens its own hero (10002 answers per hero asked), and
        // the dispatch sends that hero.
        ListView missions = UiTestSupport.find(page.getCurrentTab().getView(), ListView.class);
        FromStart.touch(missions.getChildAt(1));
        DispatchDialog dialog = FromStart.await(DispatchDialog.class);
        int hero = ((RewardPickPanel) page.getCurrentTab()).selectedItem.id;
        assertTrue(hero == 13 || hero == 17);
        assertEquals(hero, UiTestSupport.sent(10002).readInt());
        assertTrue(dialog.getConfirmButton().isEnabled());
        FromStart.touchControl(dialog.getConfirmButton());
        assertEquals(hero, UiTestSupport.sent(10003).readInt());
    }
}
