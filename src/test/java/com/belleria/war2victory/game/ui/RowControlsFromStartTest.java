package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.building.BuildingSlotWindow;
import com.belleria.war2victory.game.ui.dialog.ScrollingPanelFromStartTest;
import com.belleria.war2victory.game.ui.dispatch.DispatchSelectPage;
import com.belleria.war2victory.game.ui.mainui.menu.AchievementMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.queue.TechDialog;
import com.belleria.war2victory.game.ui.trade.HeaderListPanel;
import com.belleria.war2victory.market.DiamondPanel;
import com.belleria.war2g.mi.R;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * From the start, with fingers on the shown controls of list rows: a build offer's icon shows its
 * description; a research queue row's action asks to cancel the research and its confirm sends
 * the cancel (4003); the market's reward rows select
 * a reward (16008); the city list's row icon sends that city (19006); the dispatch window's
 * reward row's check picks the reward (10003); the diamond pack's button reads Buy; and the shop's
 * Items rows show only their action button, a boost's asking and its confirm using it (8021).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowControlsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the first shown view under root with the id, which must show at a finger's size. */
    private static void touchControl(View root, int id) throws Exception {
        View view = FromStart.firstShown(root, id);
        assertNotNull(view);
        FromStart.touchControl(view);
    }

    /** Closes the message and the windows on screen. */
    private static void closeAll() throws Exception {
        PopupManager.hide();
        while (PopupView.getTopPopup() != null) {
            PopupView.closeTop();
            FromStart.idle(300);
        }
        FromStart.idle(500);
    }

    @Test
    public void eachRowControlTakesATouch() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        CityBuilding[] items = activity.getGameState().getCityLayer().items;

        // an empty slot next to the barracks: its build offers
        CityTouches.frames(activity, 1);
        CityTouches.touch(activity, items[7].screenX + items[7].screenWidth / 2, items[7].screenY + items[7].screenHeight / 2);
        BuildingSlotWindow offers = FromStart.await(BuildingSlotWindow.class);
        StartHarness.screenshot(activity, new File("target/rows-offers.png"));
        touchControl(offers.rootView, ViewIds.taskIconId);
        assertTrue(String.valueOf(UiTestSupport.shownMessage()), String.valueOf(UiTestSupport.shownMessage()).contains("\n\n"));
        closeAll();

        // the academy's research queue
        CityTouches.tapBuilding(activity, items[1]);
        CityTouches.tapMenuButton(activity, 0);
        TechDialog tech = FromStart.await(TechDialog.class);
        FromStart.touch(tech.getTabContainer().getChildAt(0));
        StartHarness.screenshot(activity, new File("target/rows-queue.png"));
        touchControl(tech.rootView, ViewIds.queueAction);
        assertEquals("SpeedUpDialog", PopupManager.getCurrent().getClass().getSimpleName());
        // It asks to cancel the research, and its confirm does (4003 with the queue entry's id).
        assertTrue(String.valueOf(UiTestSupport.popupTexts()), String.valueOf(UiTestSupport.popupTexts()).contains("Cancel the research of"));
        UiTestSupport.pressFirst();
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.sent(4003).readLong() != 0L, 5000));
        closeAll();

        // the market (building 11) in the first slot, entered from its menu: its reward rows
        items[0].data.itemId = 11;
        items[0].onTap(0);
        CityMenu.openCity();
        ExchangeMenu market = FromStart.await(ExchangeMenu.class);
        FromStart.touch(market.getTabContainer().getChildAt(2));
        FromStart.idle(1000);
        StartHarness.screenshot(activity, new File("target/rows-rewards.png"));
        // the first offer's hour left reads as time left and its date as a date of 2026
        assertTrue(((TextView) FromStart.firstShown(market.rootView, ViewIds.rewardTime)).getText().toString().startsWith("00:59:"));
        assertTrue(((TextView) FromStart.firstShown(market.rootView, ViewIds.rewardPrice)).getText().toString().startsWith("2026-1-1 "));
        touchControl(market.rootView, ViewIds.rewardSelect);
        assertEquals(1002L, UiTestSupport.sent(16008).readLong());
        closeAll();

        // the resource window's city list
        FromStart.touch(activity.findViewById(ViewIds.resourcePanel));
        MainPanel resources = FromStart.await(MainPanel.class);
        FromStart.touch(resources.getTabContainer().getChildAt(2));
        FromStart.idle(1000);
        StartHarness.screenshot(activity, new File("target/rows-cities.png"));
        touchControl(resources.rootView, ViewIds.extra_icon);
        PacketBuffer cities = UiTestSupport.sent(19006);
        assertEquals(1, cities.readInt());
        assertEquals(1002L, cities.readLong());
        closeAll();

        // the dispatch window's rewards (10001) for the first troop: a touch on a row's check
        // picks the reward (10003)
        FromStart.menuItem(NoticeMenuItem.selectedIndex, DispatchSelectPage.class);
        FromStart.idle(1000);
        touchControl(PopupView.getTopPopup().rootView, ViewIds.check_icon);
        // the first row, name_8 (16)
        assertEquals(16, UiTestSupport.sent(10003).readInt());
        closeAll();

        FromStart.menuItem(AchievementMenuItem.selectedIndex, DiamondPanel.class);
        View buy = FromStart.firstShown(PopupView.getTopPopup().rootView, R.id.market_diamond_button_buy);
        assertEquals("Buy", ((TextView) buy).getText().toString());
        // the first pack's bonus lasts until a date of 2026 (7's duration)
        assertEquals("Bonus until 2026-1-2 0:00:00",
                ((TextView) FromStart.firstShown(PopupView.getTopPopup().rootView, R.id.pay_item_time)).getText().toString());

        // the shop's Items tab: each row shows its action button whole and no other row button;
        // a boost's button asks, and the confirm uses the boost (8021)
        DiamondPanel shop = (DiamondPanel) PopupView.getTopPopup();
        int tab = 0;
        while (!(shop.getTab(tab) instanceof HeaderListPanel)) {
            tab++;
        }
        FromStart.tab(shop, tab);
        ListView boosts = FromStart.twoRowsWhole(shop.getCurrentTab().getView());
        for (int id : new int[] { ViewIds.itemDetailButton, ViewIds.itemSellButton, ViewIds.itemViewButton, ViewIds.itemDeleteButton }) {
            assertEquals(0, FromStart.shown(boosts, id));
        }
        ScrollingPanelFromStartTest.assertTextsApart(boosts.getChildAt(0));
        FromStart.assertWhole(boosts.getChildAt(0).findViewById(ViewIds.itemActionButton));
        FromStart.touchControl(boosts.getChildAt(1).findViewById(ViewIds.itemActionButton));
        UiTestSupport.pressFirst();
        PacketBuffer used = UiTestSupport.sent(8021);
        assertEquals(101, used.readInt());
        assertEquals(1, used.readInt());
    }
}
