/*
 * Drives a full start-up run to a legion facility's detail panel and checks the tile type it
 * shows. The served 15011 reply is rewritten so the field reads as free only while its panel is
 * built, then restored. The run then goes through Build legion, its confirmation popup and the
 * legion building screen, and ends with a tap on facility 0. All of this state lives in
 * StartHarness, which tearDown resets.
 */
package com.belleria.war2victory.game.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CapitalTapTest;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.FieldTileTapTest;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.dialog2.TextPopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.tileinfo.FieldCollectPanel;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a free field's Build legion (14007) leads to the legion's facilities, where
 * facility 0 asks for its detail (14030), which opens with its tile type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegionDetailFromStartTest {

    @After
    public void tearDown() throws Exception {
        // FromStart.idle(3000) runs first so that whatever the last touch queued can settle before
        // StartHarness.reset clears the shared run for the next test.
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void aLegionFacilitysDetailOpensWithItsTileType() throws Exception {
        // this run's field at 12,14 is free (15011 camp 0), so its panel offers Build legion (14007)
        File field = StartHarness.replyFile(15011);
        // readAllLines drops the line separators, so the lines are joined again with "\n" before
        // the edit, and the list is kept for restoring.
        List<String> served = Files.readAllLines(field.toPath());
        // Only the first "byte 1" becomes "byte 0". That is the camp flag, so the served reply now
        // reads camp 0, a free field.
        Files.write(field.toPath(), String.join("\n", served).replaceFirst("byte 1", "byte 0").getBytes("UTF-8"));
        // The garrison panel is built while the edited reply is on disk, so it offers the Build
        // legion action.
        FieldCollectPanel panel = FieldTileTapTest.garrisonPanel();
        // The original lines go back at once, so any later 15011 request is served the unedited
        // reply.
        Files.write(field.toPath(), served);
        FromStart.touchControl(panel.rootView.findViewById(ViewIds.fieldActionButton));
        // A TextPopup appearing within 10000 ms shows that the Build legion touch (14007) reached
        // the confirmation step.
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof TextPopup, 10000));
        // Touching this control in the first child of the ViewIds.ld group moves the run on to the
        // legion building screen, as the next wait checks.
        FromStart.touchControl(((ViewGroup) GameActivity.instance.findViewById(ViewIds.ld)).getChildAt(0).findViewById(ViewIds.h));
        assertTrue(StartHarness.runUntil(() -> GameActivity.instance.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        // The screen is drawn before the tap so that the facility pictures are placed where the
        // tap coordinates expect them.
        CapitalTapTest.draw(GameActivity.instance);
        // facility 0's picture (64 x 48) stands at 344,122; 14030 serves tile type 3
        CityTapsTest.tap(GameActivity.instance, 344 + 32, 122 + 24);
        // The tap above lands in the middle of facility 0's picture: 344 + 32 = 376 and 122 + 24 =
        // 146, half of 64 and half of 48. The await takes the DetailPanel that the tap's 14030
        // reply opens.
        DetailPanel detail = FromStart.await(DetailPanel.class);
        // "Hills" is the text that tile type 3, served by 14030, is expected to show.
        assertEquals("Hills", FromStart.text(detail, ViewIds.ph));
    }
}
