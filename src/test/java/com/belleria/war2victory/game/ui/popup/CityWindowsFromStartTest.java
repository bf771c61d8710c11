package com.belleria.war2victory.game.ui.popup;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.open;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.march.ReinforceDialog;
import com.belleria.war2victory.game.ui.panel2.ResourceDistributionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * City buildings' windows, entered as a player enters a building (its slot, then the menu's
 * enter): the market's list above its page buttons, the allocation's four sliders above its
 * submit button, and the reinforcement's rows with their sliders. One start per JVM: the main UI's views belong to the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class CityWindowsFromStartTest {

    private static PopupView enter(GameActivityMI activity, int building, Class<?> window) throws Exception {
        CityBuilding slot = (CityBuilding) activity.getGameState().getCityLayer().items[0];
        slot.data.itemId = building;
        slot.onTap(0);
        CityMenu.openCity();
        PopupView shown = open(window);
        StartHarness.runUntil(() -> false, 1000);
        return shown;
    }

    @Test
    public void theMarketAndTheAllocationShowTheirRowsSlidersAndButtons() throws Exception {
        GameActivityMI activity = StartHarness.mainScreen();

        PopupView market = enter(activity, 11, ExchangeMenu.class);
        ListView offers = UiTestSupport.find(((TabHostWindow) market).getCurrentTab().getView(), ListView.class);
        assertTrue(onScreen(offers.getChildAt(1)));
        assertTrue(onScreen(market.rootView.findViewById(ViewIds.fg)));
        FromStart.touchControl(market.closeButton);

        PopupView allocation = enter(activity, 12, ResourceDistributionView.class);
        View fourth = allocation.rootView.findViewById(ViewIds.allocation_fourth_bar);
        assertTrue(onScreen(UiTestSupport.find(fourth, SeekBar.class)));
        assertTrue(onScreen(allocation.rootView.findViewById(ViewIds.allocation_submit_button)));
        FromStart.touchControl(allocation.closeButton);

        PopupView reinforce = enter(activity, 13, ReinforceDialog.class);
        ListView armies = UiTestSupport.find(((TabHostWindow) reinforce).getCurrentTab().getView(), ListView.class);
        assertTrue(onScreen(armies.getChildAt(1)));
        assertTrue(onScreen(UiTestSupport.find(armies.getChildAt(1), SeekBar.class)));
    }
}
