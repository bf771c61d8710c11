package com.belleria.war2victory.game.ui.popup;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.assertPageShown;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.menu;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2g.mi.R;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.trade.BatchBuyView;
import com.belleria.war2victory.net.GlobalConfig;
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

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
        // The picture server has Infantry's picture (3x7): the Limited Time cell loads it by 7006's name.
        String resourcePath = GlobalConfig.resourcePath;
        HttpServer pictures = FromStart.servePicture("/cimelia/Infantry.png");
        Files.write(profile.toPath(), served);
        ListView goods = assertPageShown(shop);
        assertTrue(onScreen(goods.getChildAt(0).findViewById(R.id.market_diamond_button_buy)));
        FromStart.tab(shop, 1);
        TextView extra = (TextView) FromStart.firstShown(shop.rootView, ViewIds.rewardExtra);
        assertEquals("5", extra.getText().toString());
        assertTrue(FromStart.onScreen(FromStart.firstShown(shop.rootView, ViewIds.pullPager))
                .contains(FromStart.onScreen((View) extra.getParent())) && extra.getHeight() > 0);
        View cell = (View) extra.getParent();
        assertTrue(StartHarness.runUntil(() -> ((BitmapDrawable) ((ImageView) cell.findViewById(ViewIds.rewardIcon))
                .getDrawable()).getBitmap().getHeight() == 7, 5000));
        pictures.stop(0);
        GlobalConfig.resourcePath = resourcePath;
        // The cell's buy window shows its count, total, slider, time left, owned and stock; the
        // countdown runs from 7007's hour and Buy sends 7008.
        FromStart.touch(cell);
        BatchBuyView buy = FromStart.await(BatchBuyView.class);
        View body = (View) buy.rootView.findViewById(ViewIds.batchCount).getParent().getParent();
        Rect shown = FromStart.onScreen(body);
        Set<Integer> seen = new HashSet<Integer>();
        for (int drag = 0; drag < 5; drag++) {
            for (int id : new int[] {ViewIds.batchCount, ViewIds.batchTotal, ViewIds.batchSeekBarContainer,
                    ViewIds.batchCountdown, ViewIds.batchOwned, ViewIds.batchStock}) {
                Rect at = FromStart.onScreen(buy.rootView.findViewById(id));
                if (!at.isEmpty() && shown.contains(at)) {
                    seen.add(id);
                }
            }
            FromStart.dragUp(activity, shown.centerX(), shown.bottom - 20);
        }
        assertEquals(6, seen.size());
        FromStart.idle(3000);
        String left = ((TextView) buy.rootView.findViewById(ViewIds.batchCountdown)).getText().toString();
        assertTrue(left, left.matches("00:59:5\\d"));
        FromStart.touchControl(buy.rootView.findViewById(ViewIds.batchConfirm));
        assertTrue(StartHarness.runUntil(() -> "Purchase complete.".equals(UiTestSupport.shownMessage()), 10000));
        assertEquals(10, UiTestSupport.sent(7008).readInt());
        FromStart.touchControl(((TextPopup) PopupManager.getCurrent()).getContentView().findViewById(ViewIds.h));
        FromStart.touchControl(buy.closeButton);

        // The dispatch window's tabs keep to their strip, so its page, with the troop's missions, shows.
        menu(NoticeMenuItem.selectedIndex);
        TabHostWindow dispatch = (TabHostWindow) open(DispatchSelectPage.class);
        assertTrue(onScreen(dispatch.getTabContainer().getChildAt(1)));
        assertTrue(StartHarness.runUntil(() -> FromStart.listRows(dispatch.getCurrentTab().getView()).equals(Arrays.asList(2)), 10000));
        assertPageShown(dispatch);
    }
}
