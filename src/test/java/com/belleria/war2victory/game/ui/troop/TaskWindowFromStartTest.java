package com.belleria.war2victory.game.ui.troop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.exchange.ExchangePanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.troop.holder.TaskDetailPage;
import com.belleria.war2victory.game.ui.troop.page.InputDialog;
import com.belleria.war2victory.game.ui.troop.page.TroopDetailPage;
import com.belleria.war2victory.game.ui.troop.page.TroopRecruitPage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.util.Arrays;

/**
 * From the start, the main screen's left button opens the task window with a tab for each entry of
 * the served 22001 list: the tasks' pages (the second one's claim sends its target, 10003), the
 * exchange (a hidden slot sends its position, 22004) and the code page (the typed friend's code
 * goes out, 8015; My recruits shows its pager whole, opens on page 1 and pages to 2 and back, and
 * a recruit's troop is claimed, 8013).
 * Close and back return to the main screen; an empty list shows its message and
 * no window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TaskWindowFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the main screen's left button and returns the task window it opens. */
    private static TaskWindow open(GameActivity activity) throws Exception {
        View left = activity.findViewById(ViewIds.left_button);
        FromStart.assertWhole(left);
        FromStart.touchControl(left);
        return FromStart.await(TaskWindow.class);
    }

    /** Opens the window's tab at index by a touch on it (whole on screen, at a finger's size). */
    private static View tab(TaskWindow window, int index) throws Exception {
        FromStart.assertWhole(window.getTabContainer().getChildAt(index));
        FromStart.touchControl(window.getTabContainer().getChildAt(index));
        assertEquals(index, window.getSelectedIndex());
        return window.getCurrentTab().getView();
    }

    /** Closes the message popups the replies show. */
    private static void closePopups() throws Exception {
        FromStart.idle(500);
        PopupManager.hide();
    }

    private static void assertMainScreen(GameActivity activity) throws Exception {
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == null, 5000));
        assertTrue(StartHarness.mainScreenShown(activity));
    }

    @Test
    public void theLeftButtonOpensTheTaskWindow() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        TaskWindow window = open(activity);
        assertEquals(4, window.getTabContainer().getChildCount());
        assertTrue(window.getTab(0) instanceof TaskDetailPage);
        assertTrue(window.getTab(1) instanceof TaskDetailPage);
        assertTrue(window.getTab(2) instanceof ExchangePanel);
        assertTrue(window.getTab(3) instanceof InputDialog);

        // The exchange: slot 10 is hidden; the served 22004 reveals it.
        View exchange = tab(window, 2);
        View slot = ((ViewGroup) ((ViewGroup) exchange.findViewById(ViewIds.AD)).getChildAt(1)).getChildAt(3);
        assertTrue(slot.isEnabled());
        FromStart.touchControl(slot);
        assertEquals(10, UiTestSupport.sent(22004).readInt());
        assertTrue(StartHarness.runUntil(() -> !slot.isEnabled(), 5000));

        // The code page: the typed friend's code goes out.
        View code = tab(window, 3);
        EditText field = (EditText) code.findViewById(ViewIds.nt);
        FromStart.touchControl(field);
        field.setText("ANN7");
        Button send = (Button) code.findViewById(ViewIds.lp);
        assertEquals("Send friend's code", send.getText().toString());
        FromStart.touchControl(send);
        assertEquals("ANN7", UiTestSupport.sent(8015).readString("UTF-8"));
        closePopups();

        // My recruits (8011): the pager shows whole under the rows; a row's detail (8012, its first
        // troop served claimable) opens the recruit's troops, whose claim sends 8013.
        byte[] troops = Files.readAllBytes(StartHarness.replyFile(8012).toPath());
        Files.write(StartHarness.replyFile(8012).toPath(), new String(troops, "UTF-8").replaceFirst("\nint 20\n", "\nint 1\n").getBytes("UTF-8"));
        FromStart.touchControl(code.findViewById(ViewIds.lo));
        TroopRecruitPage recruits = FromStart.await(TroopRecruitPage.class);
        for (int id : new int[] { ViewIds.pagerPrevButton, ViewIds.pagerNextButton, ViewIds.pagerCurrentButton, ViewIds.pagerTotalText }) {
            FromStart.assertWhole(recruits.rootView.findViewById(id));
        }
        assertEquals(" /2", ((TextView) recruits.rootView.findViewById(ViewIds.pagerTotalText)).getText().toString());
        // It opens on page 1 and pages to 2 and back, each page with its own recruits.
        assertEquals("1", FromStart.text(recruits, ViewIds.pagerCurrentButton));
        assertEquals(Arrays.asList("title_17", "title_22"), FromStart.texts(recruits.rootView, ViewIds.yz));
        FromStart.touchControl(recruits.rootView.findViewById(ViewIds.pagerNextButton));
        assertEquals("2", FromStart.text(recruits, ViewIds.pagerCurrentButton));
        assertEquals(Arrays.asList("title_7", "title_12"), FromStart.texts(recruits.rootView, ViewIds.yz));
        FromStart.touchControl(recruits.rootView.findViewById(ViewIds.pagerPrevButton));
        assertEquals("1", FromStart.text(recruits, ViewIds.pagerCurrentButton));
        assertEquals(Arrays.asList("title_17", "title_22"), FromStart.texts(recruits.rootView, ViewIds.yz));
        FromStart.touchControl(UiTestSupport.find(recruits.rootView, ListView.class).getChildAt(0).findViewById(ViewIds.lq));
        TroopDetailPage detail = FromStart.await(TroopDetailPage.class);
        FromStart.touchControl(UiTestSupport.find(detail.rootView, ListView.class).getChildAt(0).findViewById(ViewIds.lq));
        assertEquals(15, UiTestSupport.sent(8013).readInt());
        Files.write(StartHarness.replyFile(8012).toPath(), troops);
        closePopups();
        FromStart.touch(detail.rootView.findViewById(ViewIds.backButton));
        FromStart.touch(recruits.rootView.findViewById(ViewIds.backButton));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == window, 5000));

        // The second task's met target is claimed.
        View task = tab(window, 1);
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.find(task, ListView.class) != null, 5000));
        ListView targets = UiTestSupport.find(window.getCurrentTab().getView(), ListView.class);
        assertEquals(2, targets.getAdapter().getCount());
        View claim = targets.getChildAt(0).findViewById(ViewIds.rewardButton);
        FromStart.touchControl(claim);
        assertEquals(31, UiTestSupport.sent(10003).readInt());

        closePopups();
        FromStart.touchControl(window.closeButton);
        assertMainScreen(activity);

        open(activity);
        activity.onBackPressed();
        assertMainScreen(activity);

        Files.write(StartHarness.replyFile(22001).toPath(), Arrays.asList("int 0"));
        FromStart.touchControl(activity.findViewById(ViewIds.left_button));
        assertTrue(StartHarness.runUntil(() -> activity.getString(StringIds.taskListEmpty).equals(UiTestSupport.shownMessage()), 5000));
        assertFalse(PopupView.getTopPopup() instanceof TaskWindow);
    }
}
