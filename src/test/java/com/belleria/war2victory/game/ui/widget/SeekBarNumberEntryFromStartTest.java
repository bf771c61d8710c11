package com.belleria.war2victory.game.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.panel.TrainingQueuePanel;
import com.belleria.war2victory.game.ui.panel.TroopDetailPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.TrainingPacket;

import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start on the served data, with touches through the window: the Barracks' Enter, its
 * Recruit tab and the troop name_7 open the troop's recruit window, whose count bar's number entry
 * shows at a finger's size and takes a typed count; Start then sends that count for troop 2 (3001).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeekBarNumberEntryFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** Touches the centre of the shown clickable view that holds the text. */
    private static void touchText(GameActivityMI activity, String text) {
        View view = CityTouches.shownText(activity, text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        StartHarness.touch(activity, view);
    }

    @Test
    public void theRecruitCountIsTypedThroughTheBarsNumberEntry() throws Exception {
        // The served city can pay for one of troop 2 (name_7): its stocks for the costs 100, 100, 50
        // and 50, and its tax 120 for the troop's category 69 (3007). This run's copy costs 1 of
        // each and has a tax of 690, so the count runs up to the 1005 limit of 5.
        List<String> troops = Files.readAllLines(StartHarness.replyFile(3006).toPath());
        for (String cost : new String[] {"armyCost", "armyGrade", "armyUpkeep", "armyDefense"}) {
            troops.set(troops.indexOf("# this." + cost + " = packet.readInt();") + 1, "int 1");
        }
        Files.write(StartHarness.replyFile(3006).toPath(), troops);
        List<String> city = Files.readAllLines(StartHarness.replyFile(2026).toPath());
        city.set(city.lastIndexOf("int 120"), "int 690");
        Files.write(StartHarness.replyFile(2026).toPath(), city);
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 10000));
        StartHarness.runUntil(() -> false, 500);
        touchText(activity, "Recruit");
        StartHarness.runUntil(() -> false, 500);
        touchText(activity, "name_7");
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TroopDetailPanel, 5000));
        StartHarness.runUntil(() -> false, 500);
        TroopDetailPanel detail = (TroopDetailPanel) PopupView.getTopPopup();
        int max = Integer.parseInt(((TextView) detail.rootView.findViewById(ViewIds.seek_max_text)).getText().toString());
        assertEquals(5, max);

        View entry = detail.rootView.findViewById(ViewIds.seek_info_icon);
        int[] at = new int[2];
        entry.getLocationOnScreen(at);
        assertTrue(entry.isShown() && entry.getWidth() >= 40 && entry.getHeight() >= 40);
        assertTrue(at[0] >= 0 && at[1] >= 0 && at[0] + entry.getWidth() <= 800 && at[1] + entry.getHeight() <= 480);
        StartHarness.touch(activity, entry);
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof NumberInputDialog
                && PopupManager.getCurrent().mainView.isShown(), 5000));
        NumberInputDialog input = (NumberInputDialog) PopupManager.getCurrent();
        ((EditText) input.mainView.findViewById(ViewIds.numberEditText)).setText("3");
        StartHarness.touch(activity, input.getFirstButton().findViewById(ViewIds.h));
        assertTrue(StartHarness.runUntil(() -> !input.mainView.isShown(), 5000));
        assertEquals("3", ((TextView) detail.rootView.findViewById(ViewIds.seekText)).getText().toString());

        StartHarness.touch(activity, detail.getStartButton());
        TrainingPacket sent = (TrainingPacket) NetworkManager.getInstance().createRequest(3001);
        assertTrue(StartHarness.runUntil(() -> sent.targetX == 2 && sent.targetY == 3, 5000));
    }
}
