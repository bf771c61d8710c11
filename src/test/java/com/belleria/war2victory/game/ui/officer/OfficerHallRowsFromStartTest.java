package com.belleria.war2victory.game.ui.officer;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CapitalTapTest;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a tap on the legion map's officer hall (building 7, open in 14010) opens its
 * window; the officer tab's rows (14021's two officers) show the two buttons their list wires, on
 * the screen, and not the check box or the 44dp button of the resource window's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OfficerHallRowsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void theOfficerRowsShowOnlyTheirOwnButtons() throws Exception {
        CapitalTapTest.legionMap();
        // building 7's picture stands at 341,21
        CityTapsTest.tap(GameActivity.instance, 341 + 20, 21 + 20);
        OfficerMainPanel hall = FromStart.await(OfficerMainPanel.class);
        FromStart.tab(hall, 1);
        View tab = hall.getTab(1).getView();
        assertEquals(2, FromStart.shown(tab, ViewIds.officer_action_button));
        assertEquals(2, FromStart.shown(tab, ViewIds.officer_status_button));
        FromStart.assertWhole(FromStart.firstShown(tab, ViewIds.officer_status_button));
        assertEquals(0, FromStart.shown(tab, ViewIds.officer_check));
        assertEquals(0, FromStart.shown(tab, ViewIds.action_button));
    }
}
