/*
 * Reaches the stratagem chooser for the NPC tile through StratagemOfficerFromStartTest's helpers.
 * It opens the officer window with the chooser's enabled go button and checks the officers' point
 * totals there. After name_1 is picked, the chooser, back on top, must show that officer's points
 * and the effect they scale.
 */
package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.stratagem.StratagemDialog;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the stratagem chooser's officers show their points as 11027 serves them (the
 * third stat and its bonus: name_1 13 + 26, name_2 38 + 51), and the picked officer's points
 * scale the stratagem's effect (Fire attack's rate 1.5: 39 x 1.5 burns 59).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StratagemPointsFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theOfficersPointsShowAndScaleTheEffect() throws Exception {
        GameActivity activity = CityTouches.cityScreen();
        StratagemPickDialog chooser = StratagemOfficerFromStartTest.chooser(activity);
        // shown with true takes the first visible, enabled go button, so a hidden or disabled one
        // with the same id is passed over.
        StratagemDialog officers = FromStart.click(
                StratagemOfficerFromStartTest.shown(chooser.rootView, ViewIds.go_button, true), StratagemDialog.class);
        // 39 is name_1's 13 + 26 and 89 is name_2's 38 + 51.
        assertNotNull(UiTestSupport.findText(officers.rootView, "39"));
        assertNotNull(UiTestSupport.findText(officers.rootView, "89"));

        CityTouches.clickText(activity, "name_1");
        // Waits until the officer window is gone and the chooser itself is the top popup again;
        // the idle that follows gives its rows time to show the picked officer.
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == chooser, 5000));
        FromStart.idle(300);
        assertNotNull(UiTestSupport.findText(chooser.rootView, "39"));
        // 39 points at rate 1.5 give 58.5, shown as 59.
        assertNotNull(UiTestSupport.findText(chooser.rootView, "Burns 59 supplies"));
    }
}
