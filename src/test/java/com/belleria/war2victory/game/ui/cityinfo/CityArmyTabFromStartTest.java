package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;

import com.belleria.war2victory.ViewIds;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the side panel's button opens the city window, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CityArmyTabFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The army tab shows a row for each of the city's two troop types. */
    @Test
    public void armyTabListsTheCitysTroops() throws Exception {
        FromStart.mainScreen();
        EconomyDialog window = FromStart.click(FromStart.mainView(ViewIds.go), EconomyDialog.class);
        FromStart.tab(window, 2);
        assertEquals(2, FromStart.shown(window.rootView, ViewIds.unitName));
    }
}
