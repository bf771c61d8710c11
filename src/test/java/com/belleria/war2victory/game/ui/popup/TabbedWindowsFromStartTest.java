package com.belleria.war2victory.game.ui.popup;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.assertPageShown;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.menu;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.dispatch.DispatchSelectPage;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.menu.AchievementMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.summary.ReportPanel;
import com.belleria.war2victory.market.DiamondPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * The tabbed windows opened from the main screen (the menu's intelligence, shop and dispatch items,
 * the city task button's summary) show their tab strip and, under it, their page with its rows and
 * buttons; the summary's other tabs show their rows. One start per JVM: the main UI's views belong
 * to the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TabbedWindowsFromStartTest {

    @Test
    public void intelligenceSummaryAndShopShowTheirPagesRowsAndButtons() throws Exception {
        GameActivity activity = StartHarness.mainScreen();

        menu(LogoutMenuItem.selectedIndex);
        PopupView intel = open(IntelPanel.class);
        assertPageShown((TabHostWindow) intel);
        View third = intel.rootView.findViewById(ViewIds.thirdTabButton);
        View fourth = intel.rootView.findViewById(ViewIds.fourthTabButton);
        assertTrue(onScreen(fourth));
        assertTrue(fourth.getLeft() >= third.getRight());
        // The fourth tab's page: its rows and, in a row under them, its page buttons.
        FromStart.touchControl(((TabHostWindow) intel).getTabContainer().getChildAt(3));
        StartHarness.runUntil(() -> false, 1000);
        ListView notes = assertPageShown((TabHostWindow) intel);
        assertTrue(onScreen(notes.getChildAt(1)));
        assertTrue(onScreen(intel.rootView.findViewById(ViewIds.i)));
        FromStart.touchControl(intel.closeButton);

        FromStart.touchControl(activity.findViewById(ViewIds.countdown_shortcut_button));
        ReportPanel summary = (ReportPanel) open(ReportPanel.class);
        assertEquals(5, assertPageShown(summary).getAdapter().getCount());
        FromStart.tab(summary, 1);
        assertEquals(2, FromStart.shown(summary.rootView, ViewIds.Ed));
        FromStart.tab(summary, 2);
        assertEquals(2, FromStart.shown(summary.rootView, ViewIds.gI));
        FromStart.tab(summary, 3);
        assertEquals(Arrays.asList(2), FromStart.listRows(summary.rootView));
        FromStart.touchControl(summary.closeButton);

        // With 6's flag (its wood field) 1 the shop's second tab is Limited Time, whose cells show
        // 7006's extra (5, highlighted) inside the pager.
        File profile = StartHarness.replyFile(6);
        List<String> served = Files.readAllLines(profile.toPath());
        Files.write(profile.toPath(), String.join("\n", served).replace("int 4200", "int 1").getBytes("UTF-8"));
        menu(AchievementMenuItem.selectedIndex);
        TabHostWindow shop = (TabHostWindow) open(DiamondPanel.class);
        Files.write(profile.toPath(), served);
        ListView goods = assertPageShown(shop);
        assertTrue(onScreen(goods.getChildAt(0).findViewById(R.id.market_diamond_button_buy)));
        FromStart.tab(shop, 1);
        TextView extra = (TextView) FromStart.firstShown(shop.rootView, ViewIds.rewardExtra);
        assertEquals("5", extra.getText().toString());
        assertTrue(FromStart.onScreen(FromStart.firstShown(shop.rootView, ViewIds.pullPager))
                .contains(FromStart.onScreen((View) extra.getParent())) && extra.getHeight() > 0);
        FromStart.touchControl(shop.closeButton);

        // The dispatch window's tabs keep to their strip, so its page, with the troop's missions, shows.
        menu(NoticeMenuItem.selectedIndex);
        TabHostWindow dispatch = (TabHostWindow) open(DispatchSelectPage.class);
        assertTrue(onScreen(dispatch.getTabContainer().getChildAt(1)));
        assertTrue(StartHarness.runUntil(() -> FromStart.listRows(dispatch.getCurrentTab().getView()).equals(Arrays.asList(2)), 10000));
        assertPageShown(dispatch);
    }
}
