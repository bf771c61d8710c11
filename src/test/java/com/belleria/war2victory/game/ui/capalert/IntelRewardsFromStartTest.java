package com.belleria.war2victory.game.ui.capalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CapitalTapTest;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlertPageRecord;
import com.belleria.war2victory.protocol.report.AlertRecord;
import com.belleria.war2victory.util.UiUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * From the start, a tap on the legion map's intelligence building (4, open in 14010) runs the three
 * 20008 pages and opens the alert panel, whose first tab's page bar is one row, whose third tab's alerts show their served dates and whose
 * intelligence alerts count their time left down; one opens its detail with its elapsed time and the
 * rewards of 14017, with the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntelRewardsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void anIntelligenceAlertShowsItsRewards() throws Exception {
        CapitalTapTest.legionMap();
        // building 4's picture (96 x 64) stands at 747,56, its right edge off the 800 px screen
        CityTapsTest.tap(GameActivity.instance, 747 + 26, 56 + 32);
        CapAlertPanel panel = FromStart.await(CapAlertPanel.class);
        // its tabs say what each holds
        assertEquals(Arrays.asList("Intel reports", "Incoming armies", "Capital alerts"),
                FromStart.texts(panel.getTabContainer(), ViewIds.tabTitle));
        // the intel reports' page bar stands in one row under the list, not piled beside it
        assertEquals(FromStart.onScreen(FromStart.firstShown(panel.rootView, ViewIds.prevPageButton)).top,
                FromStart.onScreen(FromStart.firstShown(panel.rootView, ViewIds.primaryButton)).top);
        // The third tab's first alert shows the date 20008 served.
        FromStart.tab(panel, 2);
        AlertRecord served = (AlertRecord) ((AlertPageRecord) NetworkManager.getInstance().createRequest(20008)).getMilitaryEntries().get(0);
        assertEquals(UiUtils.formatDateTime(served.value), FromStart.texts(panel.getTab(2).getView(), ViewIds.FW).get(0));
        FromStart.tab(panel, 1);
        ListView alerts = UiTestSupport.find(panel.getTab(1).getView(), ListView.class);
        // the first alert's time left (20008: 2,700,000 ms), counting down
        String left = FromStart.texts(alerts, ViewIds.FW).get(0);
        assertTrue(left, left.compareTo("00:45:00") <= 0 && left.compareTo("00:44:50") > 0);
        assertTrue(StartHarness.runUntil(() -> FromStart.texts(alerts, ViewIds.FW).get(0).compareTo(left) < 0, 10000));
        FromStart.touch(alerts.getChildAt(0));
        IntelDetailView detail = FromStart.await(IntelDetailView.class);
        assertEquals(Arrays.asList(2), FromStart.listRows(detail.rootView));
        // under way since 2025-12-31 23:30, half an hour before the server's now; plain amounts
        assertEquals("Elapsed:", ((TextView) detail.rootView.findViewById(ViewIds.nm)).getText().toString());
        String elapsed = ((TextView) detail.rootView.findViewById(ViewIds.nl)).getText().toString();
        assertTrue(elapsed, elapsed.startsWith("00:3"));
        assertEquals(Arrays.asList("12,000", "13,000"), FromStart.texts(detail.rootView, ViewIds.item_value));
    }
}
