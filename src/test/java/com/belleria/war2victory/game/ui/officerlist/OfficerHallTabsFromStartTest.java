package com.belleria.war2victory.game.ui.officerlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2g.mi.R;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.engine.ImageCategory;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.CityMenu;
import com.belleria.war2victory.game.ui.FromStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * From the start, the Officer hall (building 9 in the first slot, entered from its menu): its
 * first tab's button, at a finger's size, reads Refresh officers and reloads the list (8005, 11003,
 * then 11001, whose new officer shows); its second tab shows the hall's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class OfficerHallTabsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void refreshReloadsTheOfficersAndTheSecondTabShowsItsText() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        CityBuilding slot = activity.getGameState().getCityLayer().items[0];
        slot.data.itemId = 9;
        slot.onTap(0);
        CityMenu.openCity();
        OfficerPanelDialog hall = FromStart.await(OfficerPanelDialog.class);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("name_1"), 10000));

        // The server's next list names another officer.
        Path officers = StartHarness.replyFile(11001).toPath();
        Files.write(officers, new String(Files.readAllBytes(officers), "UTF-8")
                .replace("string name_1\n", "string Newcomer\n").getBytes("UTF-8"));
        View refresh = hall.rootView.findViewById(ViewIds.officerRefreshButton);
        assertEquals("Refresh officers", ((TextView) refresh).getText().toString());
        FromStart.assertWhole(refresh);
        FromStart.touchControl(refresh);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("Newcomer"), 10000));
        // The row's portrait is keyed by the officer's name.
        assertEquals(ImageCategory.officer.getName() + "Newcomer", hall.rootView.findViewById(ViewIds.of).getTag(StringIds.imageKeyTag));

        FromStart.touch(hall.getTabContainer().getChildAt(1));
        assertTrue(StartHarness.shownTexts(activity).contains(activity.getString(R.string.officerHallInfo)));
    }
}
