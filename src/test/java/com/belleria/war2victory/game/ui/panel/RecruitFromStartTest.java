package com.belleria.war2victory.game.ui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.message.army.TrainingPacket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data, the Barracks' Enter lists its troops (3006): the one whose
 * requirements the city meets can be recruited (Start enabled, the slider up to a number above 0,
 * Start sends the order), the one needing Town hall 5 cannot; with Auto recruit checked, Start
 * sends the auto order (3004).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RecruitFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** Opens the troop's detail from the panel's Recruit tab. */
    private static TroopDetailPanel open(GameActivityMI activity, String troop) throws Exception {
        CityTouches.clickText(activity, "Recruit");
        StartHarness.runUntil(() -> false, 500);
        CityTouches.clickText(activity, troop);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TroopDetailPanel, 5000));
        return (TroopDetailPanel) PopupView.getTopPopup();
    }

    @Test
    public void aTroopTheCityMeetsTheRequirementsOfIsRecruited() throws Exception {
        GameActivityMI activity = CityTouches.cityScreen();
        CityTouches.tapBuilding(activity, activity.getGameState().getCityLayer().items[3]);
        CityTouches.tapMenuButton(activity, 0);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 10000));

        TroopDetailPanel locked = open(activity, "name_5");
        assertFalse(locked.getStartButton().isEnabled());
        activity.onBackPressed();
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TrainingQueuePanel, 5000));

        TroopDetailPanel detail = open(activity, "name_7");
        String max = ((TextView) detail.rootView.findViewById(ViewIds.seek_max_text)).getText().toString();
        assertTrue(max, Integer.parseInt(max) > 0);
        assertTrue(detail.getStartButton().isEnabled());
        FromStart.touchControl(detail.getStartButton());
        TrainingPacket sent = (TrainingPacket) NetworkManager.getInstance().createRequest(3001);
        assertTrue(StartHarness.runUntil(() -> sent.targetX == 2, 5000));
        assertEquals(12L, sent.armyId);

        // Auto recruit: the check, scrolled to and at a finger's size, turns Start into the auto
        // order (3004).
        StartHarness.runUntil(() -> false, 1000);
        // The notice of the started training covers the panel until it is confirmed.
        assertTrue(StartHarness.runUntil(() -> CityTouches.shownText(activity, "Training started.") != null, 5000));
        FromStart.touchControl(CityTouches.shownText(activity, "Confirm"));
        TroopDetailPanel again = PopupView.getTopPopup() instanceof TroopDetailPanel
                ? (TroopDetailPanel) PopupView.getTopPopup() : open(activity, "name_7");
        CheckBox auto = (CheckBox) again.rootView.findViewById(ViewIds.autoCheck);
        assertEquals("Auto recruit", auto.getText().toString());
        auto.requestRectangleOnScreen(new Rect(0, 0, auto.getWidth(), auto.getHeight()), true);
        StartHarness.runUntil(() -> false, 500);
        FromStart.assertWhole(auto);
        FromStart.touchControl(auto);
        assertTrue(auto.isChecked());
        FromStart.touchControl(again.getStartButton());
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.sent(3004).readLong() == 12L, 5000));
    }
}
