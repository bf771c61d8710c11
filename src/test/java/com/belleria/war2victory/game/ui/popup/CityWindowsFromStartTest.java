package com.belleria.war2victory.game.ui.popup;

import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.onScreen;
import static com.belleria.war2victory.game.ui.popup.PopupLayoutsFromStartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.ads.ResourceTradeDialog;
import com.belleria.war2victory.game.ui.armydeploy.OfficerPanel;
import com.belleria.war2victory.game.ui.march.ReinforceDialog;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.panel2.ResourceDistributionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * City buildings' windows, entered as a player enters a building (its slot, then the menu's
 * enter): the market's list above its page buttons, the allocation's four sliders above its
 * submit button, and the reinforcement's rows with their sliders; texts side by side in the
 * taxation, its city list, the allocation and the reinforcement rows stand apart; the officers'
 * hall's recruit cards show their Dismiss whole. One start per JVM: the main UI's views belong to the first launch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The first shown texts with the ids stand apart, the first left of the second. */
    private static void apart(View root, int left, int right) {
        assertTrue(FromStart.onScreen(FromStart.firstShown(root, left)).right
                < FromStart.onScreen(FromStart.firstShown(root, right)).left);
    }

    @Test
    public void theMarketAndTheAllocationShowTheirRowsSlidersAndButtons() throws Exception {
        GameActivityMI activity = StartHarness.mainScreen();

        TabHostWindow taxation = (TabHostWindow) enter(activity, 1, MainPanel.class);
        apart(taxation.rootView, ViewIds.tax_count, ViewIds.tax_spent);
        apart(taxation.rootView, ViewIds.tax_spent, ViewIds.tax_rate);
        apart(taxation.rootView, ViewIds.stratagem_name, ViewIds.stratagem_time);
        FromStart.tab(taxation, 2);
        apart(taxation.rootView, ViewIds.city_name_text, ViewIds.coords_text);
        apart(taxation.rootView, ViewIds.level_text, ViewIds.troops_text);
        FromStart.touchControl(taxation.closeButton);

        TabHostWindow hall = (TabHostWindow) enter(activity, 10, OfficerPanel.class);
        FromStart.tab(hall, 1);
        FromStart.idle(1500);
        FromStart.assertWhole(FromStart.firstShown(hall.rootView, ViewIds.recruitActionButton));
        // 11027's officer with an army record reads as deployed; the portraits are keyed by name
        assertTrue(UiTestSupport.findText(hall.rootView, "[Deployed] name_1").isShown());
        assertTrue(String.valueOf(FromStart.firstShown(hall.rootView, ViewIds.recruitPortrait).getTag(StringIds.imageKeyTag)).matches("officername_[12]"));
        FromStart.touchControl(hall.closeButton);

        PopupView market = enter(activity, 11, ExchangeMenu.class);
        ListView offers = UiTestSupport.find(((TabHostWindow) market).getCurrentTab().getView(), ListView.class);
        assertTrue(onScreen(offers.getChildAt(1)));
        assertTrue(onScreen(market.rootView.findViewById(ViewIds.fg)));
        // Its resource trade tab's first resource opens the offer window, whose check box and
        // publish button read what they do and whose count reads apart from its number.
        FromStart.tab((TabHostWindow) market, 1);
        FromStart.touch((View) FromStart.firstShown(market.rootView, ViewIds.resource_item_name).getParent());
        ResourceTradeDialog offer = FromStart.await(ResourceTradeDialog.class);
        assertEquals("Include the last resource", ((TextView) offer.rootView.findViewById(ViewIds.trade_include_check)).getText().toString());
        assertEquals("Publish offer", ((TextView) offer.rootView.findViewById(ViewIds.confirm_button)).getText().toString());
        assertEquals("Amount: 10", ((TextView) offer.rootView.findViewById(ViewIds.trade_count_text)).getText().toString());
        FromStart.touchControl(offer.closeButton);

        PopupView allocation = enter(activity, 12, ResourceDistributionView.class);
        View fourth = allocation.rootView.findViewById(ViewIds.allocation_fourth_bar);
        assertTrue(onScreen(UiTestSupport.find(fourth, SeekBar.class)));
        assertTrue(onScreen(allocation.rootView.findViewById(ViewIds.allocation_submit_button)));
        apart(allocation.rootView, ViewIds.allocation_fourth_amount, ViewIds.allocation_fourth_percent);
        FromStart.touchControl(allocation.closeButton);

        PopupView reinforce = enter(activity, 13, ReinforceDialog.class);
        ListView armies = UiTestSupport.find(((TabHostWindow) reinforce).getCurrentTab().getView(), ListView.class);
        assertTrue(onScreen(armies.getChildAt(1)));
        assertTrue(onScreen(UiTestSupport.find(armies.getChildAt(1), SeekBar.class)));
        apart(armies.getChildAt(1), ViewIds.recruit_name, ViewIds.recruit_count);
    }
}
