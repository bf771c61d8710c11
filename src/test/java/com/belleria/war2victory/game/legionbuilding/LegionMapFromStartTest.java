package com.belleria.war2victory.game.legionbuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the legion query (14008, 14010, then 14011 and 14013) opens the legion map, with
 * the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LegionMapFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Opens the legion map from the main screen, as the legion toggle does. */
    public static LegionBuildingPanel open() throws Exception {
        FromStart.mainScreen();
        new LegionBuildingQuery().load();
        assertTrue(StartHarness.runUntil(() -> GameActivity.instance.getCurrentScene() instanceof LegionBuildingPanel, 10000));
        FromStart.idle(500);
        return (LegionBuildingPanel) GameActivity.instance.getCurrentScene();
    }

    /** The map shows the legion's two factories (14011) among its buildings. */
    @Test
    public void legionMapShowsTheFactories() throws Exception {
        LegionBuildingPanel map = open();
        assertEquals(2, ((LegionFactoryView[]) UiTestSupport.field(map, "subItems")).length);
    }
}
