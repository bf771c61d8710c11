package com.belleria.war2victory.game.ui.techupgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CapitalTapTest;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog.OfficerTabsDialog;
import com.belleria.war2victory.game.ui.dialog.RecordPage;
import com.belleria.war2victory.game.ui.dialog.RecruitView;
import com.belleria.war2victory.game.ui.dialog.TabbedDialog;
import com.belleria.war2victory.game.ui.dialog.TroopCountDialog;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.officer.CooldownDialog;
import com.belleria.war2victory.game.ui.records.RecordDialog;

import com.socket.tcp.client.io.PacketBuffer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the legion's cooldown (14010 type 2) reads its cost as gold apart from its
 * number; then on the legion map each building 14010 serves (1 to 8) opens its window and
 * building 9 answers that it is locked; building 8's Start opens the officer tabs, whose City Post
 * tab labels its four values beside them; building 6's tech list opens its first tech, whose
 * progress, amount slider and cost show whole: a finger on the slider enables Upgrade, which
 * sends 14015.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegionWindowsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** A tap on a building's picture at x, y (96 x 64; building 1's hit area starts 30 px lower). */
    private static void tapBuilding(int x, int y) throws Exception {
        CityTapsTest.tap(GameActivity.instance, x + 20, y + 20);
    }

    @Test
    public void theCooldownReadsItsCostEachServedBuildingOpensAndATechIsUpgraded() throws Exception {
        // this run's 14010 first answers with the legion's cooldown (type 2, its cost 25)
        File reply = StartHarness.replyFile(14010);
        List<String> served = Files.readAllLines(reply.toPath());
        List<String> cooling = new ArrayList<String>(served.subList(0, served.lastIndexOf("int 0")));
        cooling.addAll(Arrays.asList("int 2", "string Commander", "string Ready", "int 25"));
        Files.write(reply.toPath(), cooling);
        GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        CapitalTapTest.draw(activity);
        // the legion screen's map facility (64 x 48 at 405,201) shows the cooldown, then the map
        CityTapsTest.tap(activity, 405 + 32, 201 + 24);
        CooldownDialog cooldown = FromStart.await(CooldownDialog.class);
        assertEquals("Gold 25", FromStart.text(cooldown, ViewIds.cooldownCostText));
        assertTrue(FromStart.text(cooldown, ViewIds.cooldownRangeText).startsWith("Range ["));
        Files.write(reply.toPath(), served);
        FromStart.touchControl(cooldown.closeButton);
        CityTapsTest.tap(activity, 405 + 32, 201 + 24);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingPanel, 10000));
        CapitalTapTest.draw(activity);
        // buildings 1, 2, 3, 5 and 8 (4 and 7 have their own tests), each closed again
        int[][] buildings = { { 611, 243 }, { 42, 134 }, { 230, 69 }, { 685, 164 }, { 666, 373 } };
        Class<?>[] windows = { RecordDialog.class, RecordPage.class, TroopCountDialog.class, TabbedDialog.class,
                RecruitView.class };
        for (int i = 0; i < buildings.length; i++) {
            tapBuilding(buildings[i][0], buildings[i][1]);
            PopupView window = (PopupView) FromStart.await(windows[i]);
            while (PopupManager.isShown()) {
                PopupManager.hide();
                FromStart.idle(300);
            }
            FromStart.touchControl(window.closeButton);
        }
        // building 9, which 14010 leaves out
        tapBuilding(485, 274);
        assertTrue(StartHarness.runUntil(() -> "Fortress is locked.".equals(UiTestSupport.shownMessage()), 5000));
        PopupManager.hide();
        FromStart.idle(300);

        // building 8's Start opens the officer tabs: the City Post tab's four values each stand
        // beside their label
        tapBuilding(666, 373);
        RecruitView recruit = FromStart.await(RecruitView.class);
        while (PopupManager.isShown()) {
            PopupManager.hide();
            FromStart.idle(300);
        }
        FromStart.touchControl(recruit.rootView.findViewById(ViewIds.r));
        OfficerTabsDialog tabs = FromStart.await(OfficerTabsDialog.class);
        FromStart.tab(tabs, 1);
        View post = tabs.getCurrentTab().getView();
        int[][] figures = { { ViewIds.leadLabel, ViewIds.leadValue }, { ViewIds.attackLabel, ViewIds.attackValue },
                { ViewIds.defenseLabel, ViewIds.defenseValue }, { ViewIds.moveLabel, ViewIds.moveValue } };
        String[] words = { "Lead", "Attack", "Defense", "Move" };
        for (int i = 0; i < figures.length; i++) {
            TextView label = (TextView) post.findViewById(figures[i][0]);
            View value = FromStart.scrolledWhole(post.findViewById(figures[i][1]), post);
            FromStart.assertWhole(label);
            assertEquals(words[i], label.getText().toString());
            assertTrue(FromStart.onScreen(value).left >= FromStart.onScreen(label).right + 8);
        }
        FromStart.touchControl(tabs.closeButton);

        tapBuilding(143, 190);
        TechListDialog list = FromStart.await(TechListDialog.class);
        FromStart.touch(UiTestSupport.find(list.rootView, ListView.class).getChildAt(0));
        TechUpgradeView tech = FromStart.await(TechUpgradeView.class);
        for (int id : new int[] { ViewIds.techName, ViewIds.progressText, ViewIds.amountText, ViewIds.amountSeekBar,
                ViewIds.costText }) {
            FromStart.assertWhole(tech.rootView.findViewById(id));
        }
        assertEquals("Progress: 14 / 15", FromStart.text(tech, ViewIds.progressText));
        assertEquals("Gold Cost: 19", FromStart.text(tech, ViewIds.costText));
        View upgrade = tech.rootView.findViewById(ViewIds.upgradeButton);
        assertTrue(!upgrade.isEnabled());
        // a finger at the slider's right end chooses the most (techList.page, 10)
        SeekBar slider = UiTestSupport.find(tech.rootView.findViewById(ViewIds.amountSeekBar), SeekBar.class);
        android.graphics.Rect bar = FromStart.onScreen(slider);
        StartHarness.touch(GameActivity.instance, bar.right - 2, bar.centerY());
        FromStart.idle(500);
        assertEquals("10", FromStart.text(tech, ViewIds.amountText));
        FromStart.touchControl(upgrade);
        PacketBuffer sent = UiTestSupport.sent(14015);
        assertEquals(13, sent.readInt());
        assertEquals(10, sent.readInt());
        // the reply reloads 14014 and shows the server's text
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof TextPopup, 10000));
        PopupManager.hide();
    }
}
