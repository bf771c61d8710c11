package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertArrayEquals;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a finger on the top bar opens the player window and one on the resource bar the
 * resource window, through the activity's window as on a device; the menu stays at the top left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TopBarTouchFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    @Test
    public void theTopBarAndTheResourceBarOpenTheirWindowsOnATouch() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        int[] menu = new int[2];
        activity.findViewById(ViewIds.main_menu).getLocationOnScreen(menu);
        assertArrayEquals(new int[] {0, 0}, menu);

        StartHarness.touch(activity, activity.findViewById(ViewIds.playerInfoButton));
        FromStart.touchControl(FromStart.await(TaskPage.class).rootView.findViewById(ViewIds.closeButton));
        FromStart.idle(1000);

        StartHarness.touch(activity, activity.findViewById(ViewIds.resourcePanel));
        FromStart.await(MainPanel.class);
    }
}
