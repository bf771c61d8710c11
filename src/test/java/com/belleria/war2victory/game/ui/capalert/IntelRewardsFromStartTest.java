package com.belleria.war2victory.game.ui.capalert;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionMapFromStartTest;
import com.belleria.war2victory.game.legionbuilding.MapElement;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start, the legion map's intelligence building (4, open in 14010) runs the three 20008
 * pages and opens the alert panel; an intelligence alert opens its detail with the rewards of
 * 14017, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IntelRewardsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void anIntelligenceAlertShowsItsRewards() throws Exception {
        LegionBuildingPanel map = LegionMapFromStartTest.open();
        // What the map's tap on the building runs.
        ((MapElement[]) UiTestSupport.field(map, "buildings"))[4].activate();
        CapAlertPanel panel = FromStart.await(CapAlertPanel.class);
        FromStart.tab(panel, 1);
        ListView alerts = UiTestSupport.find(panel.getTab(1).getView(), ListView.class);
        alerts.getAdapter().getView(0, null, alerts).performClick();
        IntelDetailView detail = FromStart.await(IntelDetailView.class);
        assertEquals(Arrays.asList(2), FromStart.listRows(detail.rootView));
    }
}
