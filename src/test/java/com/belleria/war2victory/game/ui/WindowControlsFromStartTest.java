package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.ads.ExchangeMenu;
import com.belleria.war2victory.game.ui.ads.RankDialog;
import com.belleria.war2victory.game.ui.ads.ResourceFilterDialog;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.dispatch.DispatchSelectPage;
import com.belleria.war2victory.game.ui.feedback.FeedbackPage;
import com.belleria.war2victory.game.ui.mainui.menu.HelpMenuItem;
import com.belleria.war2victory.game.ui.mainui.menu.NoticeMenuItem;
import com.belleria.war2victory.game.ui.officer2.army.ArmyTabDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.settings.SettingsPage;
import com.belleria.war2victory.layout.view.RewardDialog;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a finger on the windows' small controls: a worn treasure's take-off (12004; the
 * put-on is OfficerWindowTouchFromStartTest's), the reward window's close button, the market's page entry (its
 * typed page asked for, 16006), its Search (the filter's typed keyword asked for, 16006) and Buy resources, and the feedback's content field (its typed text sent, 9007); the
 * fields show what is typed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WindowControlsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Closes the windows on screen. */
    private static void closeAll() throws Exception {
        while (PopupView.getTopPopup() != null) {
            PopupView.closeTop();
            FromStart.idle(300);
        }
    }

    /** The shown button with the id, whole on the screen and labelled text. */
    private static View labelled(View root, int id, String text) {
        Button button = (Button) FromStart.firstShown(root, id);
        FromStart.assertWhole(button);
        assertEquals(text, button.getText().toString());
        return button;
    }

    @Test
    public void eachSmallControlTakesATouchAndDoesItsJob() throws Exception {
        // officer 15's treasures: the first worn one taken off
        ArmyTabDialog tabs = OfficerHallFromStart.officer("name_1");
        FromStart.touch(tabs.getTabContainer().getChildAt(1));
        ListView worn = UiTestSupport.find(tabs.getTab(1).getView(), ListView.class);
        FromStart.touchControl(worn.getChildAt(1).findViewById(ViewIds.item_action));
        PacketBuffer takeOff = UiTestSupport.sent(12004);
        assertEquals(15L, takeOff.readLong());
        assertEquals(1003L, takeOff.readLong());
        FromStart.idle(1000);
        closeAll();

        // the dispatch window's first reward taken at once: the reward window, closed by its button
        FromStart.menuItem(NoticeMenuItem.selectedIndex, DispatchSelectPage.class);
        FromStart.touch(FromStart.firstShown(PopupView.getTopPopup().rootView, ViewIds.check_icon));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof RewardDialog, 10000));
        View close = FromStart.firstShown(GameActivity.instance.getWindow().getDecorView(), ViewIds.reward_close_button);
        FromStart.touchControl(close);
        assertFalse(close.isShown());
        closeAll();

        // the market (building 11 in the first slot, entered from its menu): page 2 typed and asked for
        CityBuilding slot = GameActivity.instance.getGameState().getCityLayer().items[0];
        slot.data.itemId = 11;
        slot.onTap(0);
        CityMenu.openCity();
        ExchangeMenu market = FromStart.await(ExchangeMenu.class);
        // the first offer's hour left (16006's seconds) reads as time left
        View root = market.rootView;
        assertTrue(StartHarness.runUntil(() -> FromStart.firstShown(root, ViewIds.listing_time) != null, 5000));
        assertEquals("01:00:00", ((TextView) FromStart.firstShown(root, ViewIds.listing_time)).getText().toString());
        FromStart.touch(FromStart.firstShown(market.rootView, ViewIds.fb));
        FromStart.type((EditText) FromStart.firstShown(market.rootView, ViewIds.fc), "2");
        FromStart.touch(FromStart.firstShown(market.rootView, ViewIds.fa));
        PacketBuffer page = UiTestSupport.sent(16006);
        page.readByte();
        page.readByte();
        page.readString("UTF-8");
        page.readInt();
        assertEquals(2, page.readInt());
        FromStart.idle(1000);
        // its Search opens the filter, whose typed keyword Trade search asks for from page 1
        market = FromStart.await(ExchangeMenu.class);
        FromStart.touchControl(labelled(market.rootView, ViewIds.eX, "Search"));
        ResourceFilterDialog filter = FromStart.await(ResourceFilterDialog.class);
        FromStart.type((EditText) filter.rootView.findViewById(ViewIds.filter_keyword_input), "iron");
        FromStart.touch(FromStart.firstShown(filter.rootView, ViewIds.confirm_button));
        PacketBuffer keyword = UiTestSupport.sent(16006);
        keyword.readByte();
        keyword.readByte();
        assertEquals("iron", keyword.readString("UTF-8"));
        keyword.readInt();
        assertEquals(1, keyword.readInt());
        FromStart.idle(1000);
        while (!(PopupView.getTopPopup() instanceof ExchangeMenu)) {
            PopupView.closeTop();
            FromStart.idle(300);
        }
        // and Buy resources opens the resources on sale
        market = FromStart.await(ExchangeMenu.class);
        FromStart.touchControl(labelled(market.rootView, ViewIds.fg, "Buy resources"));
        FromStart.await(RankDialog.class);
        closeAll();

        // the feedback page from the settings: the typed content sent
        SettingsPage settings = FromStart.menuItem(HelpMenuItem.selectedIndex, SettingsPage.class);
        FromStart.touch(UiTestSupport.button(settings.rootView, ViewIds.closeButton));
        FeedbackPage feedback = FromStart.await(FeedbackPage.class);
        FromStart.type((EditText) feedback.rootView.findViewById(ViewIds.feedbackContentInput), "The map does not scroll past the river");
        FromStart.touch(feedback.rootView.findViewById(ViewIds.feedbackSubmitButton));
        assertTrue(StartHarness.runUntil(
                () -> UiTestSupport.sentText(9007).contains("The map does not scroll past the river"), 10000));
    }
}
