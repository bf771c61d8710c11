/*
 * Drives the app from its start screen and checks control labels: the main menu, a map tile's
 * command buttons served through a 15002 reply, an item detail dialog, the report panel's tab
 * headers and the officer detail's hire button. Each step opens a window through touches or calls,
 * reads its texts by view id, then closes every window before the next. One test method covers
 * them all.
 */
package com.belleria.war2victory.game.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.armydeploy.OfficerHallFromStart;
import com.belleria.war2victory.game.ui.item.ItemDetailDialog;
import com.belleria.war2victory.game.ui.item.RewardDialog;
import com.belleria.war2victory.game.ui.mainui.menu.ArmyMenuItem;
import com.belleria.war2victory.game.ui.officerlist.OfficerDetailDialog;
import com.belleria.war2victory.game.ui.officerlist.OfficerPanelDialog;
import com.belleria.war2victory.game.ui.panel.task.ItemUseTask;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.summary.ReportPanel;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/**
 * From the start, the controls a player reads before using them name what they do: the main
 * menu's items, a map tile's command buttons, an item's detail buttons, the summary's list
 * headers and the officer hall's hire button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ControlLabelsFromStartTest {

    @After
    public void tearDown() throws Exception {
        // Runs the looper for 3 s so work queued by the test finishes before StartHarness.reset
        // clears the shared state.
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** Closes the open windows, as their close buttons do. */
    private static void close() throws Exception {
        while (PopupView.getTopPopup() != null) {
            // touchControl asserts the close button is at least 40x40, so an undersized close
            // button fails here; the 300 ms idle lets the popup leave the top before the loop
            // checks again.
            FromStart.touchControl(PopupView.getTopPopup().closeButton);
            FromStart.idle(300);
        }
    }

    @Test
    public void eachControlReadsWhatItDoes() throws Exception {
        // A free field whose command mask holds every command button (2047).
        Files.write(StartHarness.replyFile(15002).toPath(), Arrays.asList(
                "int 0", "byte 0", "int 1", "int 0", "int 1", "int 100", "byte 0", "byte 1", "int 2047"));
        // The 15002 reply file is written before the main screen is built so the served tile
        // already carries the full mask; 2047 is 2^11 - 1, so every bit from 1 through 1024 is
        // set.
        GameActivityMI activity = FromStart.mainScreen();
        List<String> menu = StartHarness.shownTexts(activity);
        // The list itself is the failure message, so a missing label shows next to the ones found.
        assertTrue(menu.toString(), menu.containsAll(Arrays.asList(
                "Shop", "Items", "Battle", "Settings", "Intelligence", "Dispatch", "Rankings", "Mail")));

        new ItemUseTask(11, 12, null).onFailure();
        TileInfoView tile = FromStart.await(TileInfoView.class);
        // Expected labels pair with button ids in order, e.g. bit 1024 reads Relocate and bit 1
        // reads March; ten of the eleven mask bits are checked.
        assertEquals(Arrays.asList("Relocate", "March", "Officer March", "Officer Dispatch", "Mail", "Enter",
                "Set centre", "Move", "Send Troops", "Send position"), Arrays.asList(
                FromStart.text(tile, ViewIds.commandButton1024), FromStart.text(tile, ViewIds.commandButton1),
                FromStart.text(tile, ViewIds.commandButton2), FromStart.text(tile, ViewIds.commandButton4),
                FromStart.text(tile, ViewIds.commandButton256), FromStart.text(tile, ViewIds.commandButton32),
                FromStart.text(tile, ViewIds.commandButton16), FromStart.text(tile, ViewIds.commandButton64),
                FromStart.text(tile, ViewIds.commandButton128), FromStart.text(tile, ViewIds.commandButton512)));
        close();

        // The army item must open a RewardDialog; clicking the text North Mine then brings up the
        // item detail dialog.
        FromStart.menuItem(ArmyMenuItem.selectedIndex, RewardDialog.class);
        OfficerHallFromStart.click(activity, "North Mine");
        ItemDetailDialog item = FromStart.await(ItemDetailDialog.class);
        assertEquals(Arrays.asList("Batch use", "Use", "Use several"), Arrays.asList(FromStart.text(item, ViewIds.detailUseButton),
                FromStart.text(item, ViewIds.detailActionButton), FromStart.text(item, ViewIds.detailExtraButton)));
        close();

        ReportPanel summary = FromStart.click(activity.findViewById(ViewIds.countdown_shortcut_button), ReportPanel.class);
        // Tabs 1 and 2 of the report panel must each show their list header, Troops and Resources,
        // among the activity's shown texts.
        FromStart.tab(summary, 1);
        assertTrue(StartHarness.shownTexts(activity).contains("Troops"));
        FromStart.tab(summary, 2);
        assertTrue(StartHarness.shownTexts(activity).contains("Resources"));
        close();

        // The officer hall (building 9) in the first slot; its menu's enter opens the hall.
        CityBuilding slot = activity.getGameState().getCityLayer().items[0];
        // Changing itemId on the slot's data before the tap makes its menu treat it as building 9.
        slot.data.itemId = 9;
        slot.onTap(0);
        CityMenu.openCity();
        FromStart.await(OfficerPanelDialog.class);
        OfficerHallFromStart.click(activity, "name_1");
        OfficerDetailDialog hire = FromStart.await(OfficerDetailDialog.class);
        // name_1 is the officer row's shown name; its detail must offer Hire as the action.
        assertEquals("Hire", ((TextView) hire.getActionButton()).getText().toString());
    }
}
