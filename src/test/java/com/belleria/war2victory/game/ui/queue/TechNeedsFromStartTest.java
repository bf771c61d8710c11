package com.belleria.war2victory.game.ui.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * From the start on the served data (4001's queue emptied), the Academy's research list shows each
 * tech's own needs (4007 answers the tech asked): Archery's window lists its Silver Bow, not
 * Forging's Bronze Seal, and its start sends tech 4; Forging's then sends tech 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TechNeedsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the tech's row, checks its window's own and other need, starts it; returns the tech sent. */
    private static int start(GameActivityMI activity, String name, String own, String other) throws Exception {
        TechDialog window = FromStart.await(TechDialog.class);
        FromStart.tab(window, 1);
        View row = CityTouches.shownText(activity, name);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        FromStart.touch(row);
        BuildingQueueView needs = FromStart.await(BuildingQueueView.class);
        List<String> texts = UiTestSupport.texts(needs.rootView);
        assertTrue(texts.toString(), texts.contains(own) && !texts.contains(other));
        View confirm = needs.rootView.findViewById(ViewIds.confirmButton);
        assertTrue(confirm.isEnabled());
        FromStart.touchControl(confirm);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TechDialog
                && PopupView.getTopPopup() != window, 10000));
        return new PacketBuffer(NetworkManager.getInstance().createRequest(4002).buildPayload().toByteArray()).readInt();
    }

    @Test
    public void eachTechShowsItsOwnNeedsAndStartsItself() throws Exception {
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
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[1]);
        CityTouches.tapMenuButton(activity, 0);
        assertEquals(4, start(activity, "Archery", "Silver Bow", "Bronze Seal"));
        assertEquals(3, start(activity, "Forging", "Bronze Seal", "Silver Bow"));
    }
}
