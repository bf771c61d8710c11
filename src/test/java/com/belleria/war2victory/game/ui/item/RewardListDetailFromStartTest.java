package com.belleria.war2victory.game.ui.item;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, the item window's Reward list tab lists the list type 6
 * entries (8005's category 6, the Victory Banner), and a touch on its row opens the item's detail
 * with its description and no price (value 0). Its Use, confirmed, sends nothing for category 6
 * and leaves no loading overlay over the window: the window's back button still takes a touch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RewardListDetailFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aRewardRowOpensItsDetailWithItsText() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        RewardDialog window = FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
        FromStart.tab(window, 1);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Victory Banner"), 10000));

        View row = UiTestSupport.findText(activity.getWindow().getDecorView(), "Victory Banner");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        StartHarness.touch(activity, row);
        FromStart.await(ItemDetailDialog.class);
        assertTrue(StartHarness.shownTexts(activity).contains("A banner won in the border wars"));
        ItemDetailDialog detail = (ItemDetailDialog) PopupView.getTopPopup();
        assertFalse(detail.rootView.findViewById(ViewIds.detailPriceText).isShown());

        FromStart.touchControl(detail.getActionButton());
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof UseItemDialog, 10000));
        FromStart.touch(((UseItemDialog) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
        FromStart.idle(1000);
        assertFalse(activity.isLoading());
        FromStart.touch(detail.closeButton);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() != detail, 5000));
    }
}
