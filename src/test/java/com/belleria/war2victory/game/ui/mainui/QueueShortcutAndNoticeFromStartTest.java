package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dispatch.DispatchDialog;
import com.belleria.war2victory.game.ui.summary.ReportPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * From the start, a touch on the queue panel's shortcut asks for the city summary (14013, kind 4)
 * and opens it; a touch on its Troops tab shows each troop of the reply as a whole row. Back on the
 * main screen, the notice icon takes a touch anywhere on it and opens the dispatch of the first
 * listed hero (10002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class QueueShortcutAndNoticeFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static void shownWithId(View view, int id, List<View> found) {
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownWithId(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The view a touch at (x, y) goes to: the topmost shown clickable view there, as the window dispatches. */
    private static View touchedAt(View view, int x, int y) {
        if (!view.isShown() || !FromStart.onScreen(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View hit = touchedAt(((ViewGroup) view).getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    @Test
    public void theShortcutOpensTheSummaryAndTheNoticeIconTakesATouch() throws Exception {
        GameActivity activity = FromStart.mainScreen();

        View shortcut = activity.findViewById(ViewIds.countdown_shortcut_button);
        FromStart.assertWhole(shortcut);
        StartHarness.touch(activity, shortcut);
        ReportPanel summary = FromStart.await(ReportPanel.class);
        assertEquals(4, UiTestSupport.sent(14013).readInt());

        // The first tab's first row shows the reply's score as a count (1,200).
        FromStart.idle(1000);
        List<View> scores = new ArrayList<View>();
        shownWithId(summary.rootView, ViewIds.As, scores);
        assertEquals("1,200", ((TextView) scores.get(0)).getText().toString());

        // The Troops tab lists the two troops of the reply, each row whole on the screen.
        StartHarness.touch(activity, summary.getTabContainer().getChildAt(1));
        FromStart.idle(1000);
        List<View> names = new ArrayList<View>();
        shownWithId(summary.rootView, ViewIds.DZ, names);
        List<String> texts = new ArrayList<String>();
        for (View name : names) {
            texts.add(((TextView) name).getText().toString());
            View row = (View) name.getParent();
            for (int id : new int[] {ViewIds.DZ, ViewIds.Ed, ViewIds.DV, ViewIds.DX, ViewIds.DY, ViewIds.DT}) {
                FromStart.assertWhole(row.findViewById(id));
            }
        }
        assertEquals(Arrays.asList("name_1", "name_2"), texts);
        FromStart.touchControl(summary.rootView.findViewById(ViewIds.closeButton));
        FromStart.idle(1000);

        // Every corner of the notice icon and its centre go to the notice panel.
        View notice = activity.findViewById(ViewIds.notice_panel);
        Rect icon = FromStart.onScreen(activity.findViewById(ViewIds.noticeIcon));
        FromStart.assertWhole(activity.findViewById(ViewIds.noticeIcon));
        View window = activity.getWindow().getDecorView();
        int[][] points = {{icon.left, icon.top}, {icon.right - 1, icon.top}, {icon.left, icon.bottom - 1},
                {icon.right - 1, icon.bottom - 1}, {icon.centerX(), icon.centerY()}};
        for (int[] point : points) {
            assertSame(Arrays.toString(point), notice, touchedAt(window, point[0], point[1]));
        }
        StartHarness.touch(activity, icon.left + 1, icon.bottom - 2);
        FromStart.await(DispatchDialog.class);
        assertEquals(31, UiTestSupport.sent(10002).readInt());
    }
}
