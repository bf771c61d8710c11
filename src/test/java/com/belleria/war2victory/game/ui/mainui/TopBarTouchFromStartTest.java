package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertArrayEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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

    /** A finger down and up at the centre of the view where it shows on the screen. */
    private static void touch(GameActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        int x = at[0] + view.getWidth() / 2;
        int y = at[1] + view.getHeight() / 2;
        long time = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void theTopBarAndTheResourceBarOpenTheirWindowsOnATouch() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        int[] menu = new int[2];
        activity.findViewById(ViewIds.main_menu).getLocationOnScreen(menu);
        assertArrayEquals(new int[] {0, 0}, menu);

        touch(activity, activity.findViewById(ViewIds.playerInfoButton));
        FromStart.await(TaskPage.class).rootView.findViewById(ViewIds.closeButton).performClick();
        FromStart.idle(1000);

        touch(activity, activity.findViewById(ViewIds.resourcePanel));
        FromStart.await(MainPanel.class);
    }
}
