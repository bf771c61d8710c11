package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.queue.BuildingQueueView;
import com.belleria.war2victory.game.ui.queue.ResearchItemView;
import com.belleria.war2victory.game.ui.queue.TechDialog;
import com.belleria.war2victory.game.ui.widget.GameSeekBar;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.TrainingPacket;
import com.belleria.war2victory.server.StandInGameServer;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * From the start on the served data: the Barracks recruit 3 of troop 2 at once (its category 30
 * against the city's rate 120 allows 4), and the Academy starts one research after another, each
 * showing its own needs, which the served city has (4007 answers each tech: Forging 3 needs a Bronze
 * Seal, Archery 4 a Silver Bow), and sending its own tech in 4002.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecruitAndResearchFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Each part and each view of the ids, scrolled to, shows whole inside the window's right panel. */
    private static void wholeInBody(View window, List<View> parts, int... ids) throws Exception {
        View body = window.findViewById(ViewIds.rightPanel);
        for (int id : ids) {
            parts.add(body.findViewById(id));
        }
        for (View part : parts) {
            FromStart.scrolledWhole(part, body);
        }
    }

    /**
     * Opens the research window from the Academy, picks the research, checks that its needs list
     * its own need and not the other tech's (4007 answers the tech asked), starts it and checks the
     * tech that 4002 sends.
     */
    private static TechDialog research(GameActivityMI activity, TechDialog window, String name, String own,
            String other, int tech) throws Exception {
        FromStart.tab(window, 1);
        CityTouches.clickText(activity, name);
        BuildingQueueView needs = FromStart.await(BuildingQueueView.class);
        List<String> texts = UiTestSupport.texts(needs.rootView);
        assertTrue(texts.toString(), texts.contains(own) && !texts.contains(other));
        // the info panel's title, text, time and each need row, scrolled to, show whole in the body
        LinearLayout list = (LinearLayout) needs.rootView.findViewById(ViewIds.requirementList);
        List<View> parts = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            parts.add(list.getChildAt(i));
        }
        assertTrue(parts.size() >= 9);
        wholeInBody(needs.rootView, parts, ViewIds.infoTitle, ViewIds.infoText, ViewIds.infoTime);
        View start = needs.rootView.findViewById(ViewIds.confirmButton);
        assertTrue(start.isEnabled());
        StartHarness.touch(activity, start);
        // The started research (4002) is answered, then 2026 and 4001, which open the window anew.
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TechDialog
                && PopupView.getTopPopup() != window, 10000));
        assertEquals(tech, new PacketBuffer(NetworkManager.getInstance().createRequest(4002).buildPayload()
                .toByteArray()).readInt());
        FromStart.idle(500);
        return (TechDialog) PopupView.getTopPopup();
    }

    @Test
    public void threeOfTroopTwoAreRecruitedAndTwoResearchesStart() throws Exception {
        // The research window lists what 4001 serves; its queue emptied here, both techs can be asked.
        Path techs = StartHarness.replyFile(4001).toPath();
        List<String> lines = new ArrayList<String>();
        for (String line : Files.readAllLines(techs)) {
            if (!line.startsWith("#")) {
                lines.add(line);
            }
        }
        lines = new ArrayList<String>(lines.subList(23, lines.size()));
        lines.add(0, "int 0");
        Files.write(techs, lines);

        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 10000));
        CityTouches.clickText(activity, "Recruit");
        FromStart.idle(500);
        CityTouches.clickText(activity, "name_7");
        TroopDetailPanel detail = FromStart.await(TroopDetailPanel.class);
        String max = ((TextView) detail.rootView.findViewById(ViewIds.seek_max_text)).getText().toString();
        assertTrue(max, Integer.parseInt(max) >= 3);
        UiTestSupport.find(detail.rootView, GameSeekBar.class).setValue(3);
        StartHarness.touch(activity, detail.getStartButton());
        TrainingPacket sent = (TrainingPacket) NetworkManager.getInstance().createRequest(3001);
        assertTrue(StartHarness.runUntil(() -> sent.targetX == 2, 5000));
        assertEquals(3, sent.targetY);
        FromStart.idle(1000);
        for (int i = 0; i < 4 && PopupView.isPopupShown(); i++) {
            activity.onBackPressed();
            FromStart.idle(500);
        }

        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[1]);
        CityTouches.tapMenuButton(activity, 0);
        TechDialog window = FromStart.await(TechDialog.class);
        window = research(activity, window, "Forging", "Bronze Seal", "Silver Bow", 3);
        research(activity, window, "Archery", "Silver Bow", "Bronze Seal", 4);
    }

    @Test
    public void aQueuedResearchShowsItsInfoWhole() throws Exception {
        // 4001 as served (another test empties its queue) has Archery queued: its row opens the
        // queued research's info, whose label, title, text and time show whole in the body
        Files.copy(Paths.get(StandInGameServer.DATA_DIR, "4001.txt"), StartHarness.replyFile(4001).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[1]);
        CityTouches.tapMenuButton(activity, 0);
        FromStart.tab(FromStart.await(TechDialog.class), 1);
        CityTouches.clickText(activity, "Archery");
        ResearchItemView queued = FromStart.await(ResearchItemView.class);
        wholeInBody(queued.rootView, new ArrayList<View>(), ViewIds.actionLabel, ViewIds.infoTitle, ViewIds.infoText,
                ViewIds.infoTime);
    }
}
