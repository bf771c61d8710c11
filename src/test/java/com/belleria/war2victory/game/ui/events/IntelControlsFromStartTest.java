package com.belleria.war2victory.game.ui.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.event.OfficerDialog;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.report.AlarmListProtocol;
import com.belleria.war2victory.protocol.report.OfficerData;
import com.belleria.war2victory.protocol.report.PageData;
import com.belleria.war2victory.protocol.report.ReportIdsProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * From the start, a finger on each control of the intelligence window (the main menu's item):
 * the overview's four list buttons, the orders tab's two lists and two report kinds (19010), the
 * counts tab's pages (20002, typed too) and three item kinds (20006), and the item list's footer:
 * its pages, its typed page and its selection (20003 asked for). Each control shows whole, named
 * apart from its row's others, and does its job when touched at its centre.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntelControlsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown control of id in the top window: whole on screen, labelled; a finger on it. */
    private static View press(int id, Set<String> labels) throws Exception {
        View control = FromStart.firstShown(PopupView.getTopPopup().rootView, id);
        FromStart.assertWhole(control);
        if (labels != null) {
            String label = ((TextView) control).getText().toString();
            assertTrue(label, label.length() > 0 && labels.add(label));
        }
        FromStart.touchControl(control);
        return control;
    }

    /** Touches the control, which opens a window of type; then goes back by the window's back button. */
    private static void opens(int id, Set<String> labels, Class<?> type) throws Exception {
        press(id, labels);
        PopupView page = (PopupView) FromStart.await(type);
        FromStart.touch(page.rootView.findViewById(ViewIds.backButton));
        assertFalse(type.isInstance(PopupView.getTopPopup()));
    }

    /** The first shown list under root, or null. */
    private static ListView firstList(View root) {
        if (root.isShown() && root instanceof ListView) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = firstList(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Seconds of the overview's timer texts ("hh:mm:ss") that lie between 1,100 and 1,202. */
    private static int pendingLeft(View root) {
        for (String hms : FromStart.texts(root, ViewIds.FS)) {
            if (!hms.matches("\\d+:\\d+:\\d+")) {
                continue;
            }
            String[] parts = hms.split(":");
            int left = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60
                    + Integer.parseInt(parts[2]);
            if (left > 1100 && left <= 1202) {
                return left;
            }
        }
        return -1;
    }

    private static AlarmListProtocol pages() {
        return (AlarmListProtocol) NetworkManager.getInstance().createRequest(20002);
    }

    /** The stand-in's finished intel answers page n of its two pages from now on. */
    private static void servePage(int n) throws Exception {
        String[] reply = UiTestSupport.stubReply(20002);
        reply[0] = "int " + n;
        Files.write(StartHarness.replyFile(20002).toPath(), Arrays.asList(reply));
    }

    @Test
    public void eachIntelligenceControlDoesWhatItReads() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        IntelPanel window = FromStart.menuItem(LogoutMenuItem.selectedIndex, IntelPanel.class);
        // the overview's pending march (19008: 1,200,000 ms left, its fifth row, scrolled to as a
        // finger would) shows its time left, counting down
        firstList(window.rootView).setSelection(4);
        FromStart.idle(500);
        int left = pendingLeft(window.rootView);
        assertTrue(FromStart.texts(window.rootView, ViewIds.FS).toString(), left > 1190);
        assertTrue(StartHarness.runUntil(() -> pendingLeft(window.rootView) < left, 10000));

        Set<String> labels = new HashSet<String>();
        opens(ViewIds.firstTabButton, labels, IntelligenceListPanel.class);
        opens(ViewIds.secondTabButton, labels, IntelTabPage.class);
        opens(ViewIds.thirdTabButton, labels, IntelListPage.class);
        opens(ViewIds.fourthTabButton, labels, IntelGridPage.class);

        FromStart.tab(window, 1);
        labels.clear();
        opens(ViewIds.open_list_button, labels, IntelListPage.class);
        opens(ViewIds.open_grid_button, labels, IntelGridPage.class);
        PageData reports = (PageData) NetworkManager.getInstance().createRequest(19010);
        for (int id : new int[] { ViewIds.order_filter_one_button, ViewIds.order_filter_two_button }) {
            opens(id, labels, PagerPanel.class);
            assertEquals(id == ViewIds.order_filter_one_button ? 1 : 2, reports.type);
        }

        // the counts: page 1 of 2 turned on and back, then page 2 typed
        FromStart.tab(window, 2);
        StartHarness.screenshot(activity, new File("target/intel-counts.png"));
        labels.clear();
        servePage(2);
        press(ViewIds.next_page_button, labels);
        assertTrue(StartHarness.runUntil(() -> pages().flag == 2, 10000));
        FromStart.idle(500);
        servePage(1);
        press(ViewIds.prev_page_button, labels);
        assertTrue(StartHarness.runUntil(() -> pages().flag == 1, 10000));
        FromStart.idle(500);
        press(ViewIds.page_button, null);
        EditText page = (EditText) press(ViewIds.page_input, null);
        page.setText("2");
        servePage(2);
        StartHarness.screenshot(activity, new File("target/intel-page-input.png"));
        press(ViewIds.page_confirm_button, labels);
        assertTrue(StartHarness.runUntil(() -> pages().flag == 2, 10000));
        FromStart.idle(500);
        press(ViewIds.page_button, null);
        press(ViewIds.page_back_button, labels);
        assertTrue(FromStart.firstShown(window.rootView, ViewIds.next_page_button) != null);

        OfficerData items = (OfficerData) NetworkManager.getInstance().createRequest(20006);
        int[] kinds = { ViewIds.page_filter_one_button, ViewIds.page_filter_two_button,
                ViewIds.page_filter_three_button };
        for (int kind = 1; kind <= 3; kind++) {
            if (kind > 1) {
                FromStart.touch(PopupView.getTopPopup().rootView.findViewById(ViewIds.backButton));
            }
            press(kinds[kind - 1], labels);
            FromStart.await(OfficerDialog.class);
            assertEquals(kind, items.type);
        }
        // each item shows the date served with it (20006)
        List<String> dates = FromStart.texts(PopupView.getTopPopup().rootView, ViewIds.alertTime);
        assertEquals(Arrays.asList("2025-12-30 8:15:00", "2025-12-30 9:45:00"), dates);

        // the item list's footer: its pages, a typed page, its selection
        StartHarness.screenshot(activity, new File("target/intel-items.png"));
        labels.clear();
        press(ViewIds.mT, labels);
        assertTrue(StartHarness.runUntil(() -> items.page == 2, 10000));
        FromStart.idle(500);
        press(ViewIds.na, labels);
        assertTrue(StartHarness.runUntil(() -> items.page == 1, 10000));
        FromStart.idle(500);
        press(ViewIds.mX, null);
        ((EditText) press(ViewIds.nq, null)).setText("2");
        press(ViewIds.mW, labels);
        assertTrue(StartHarness.runUntil(() -> items.page == 2, 10000));
        FromStart.idle(500);
        press(ViewIds.mX, null);
        press(ViewIds.mV, labels);
        press(ViewIds.dv, labels);
        press(ViewIds.du, labels);
        assertTrue(FromStart.firstShown(PopupView.getTopPopup().rootView, ViewIds.ei) == null);
        press(ViewIds.dv, null);
        press(ViewIds.ei, labels);
        StartHarness.screenshot(activity, new File("target/intel-items-select.png"));
        press(ViewIds.dt, labels);
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof MessagePopup, 10000));
        FromStart.idle(500);
        // a finger on the confirmation's OK: 20003 sent with the two selected ids, and answered
        // (the answer puts count back to 1)
        ReportIdsProtocol delete = (ReportIdsProtocol) NetworkManager.getInstance().createRequest(20003);
        View ok = ((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h);
        FromStart.assertWhole(ok);
        assertEquals("Confirm", ((TextView) ok).getText().toString());
        FromStart.touchControl(ok);
        assertEquals(2, ((java.util.List<?>) UiTestSupport.field(delete, "ids")).size());
        assertTrue(StartHarness.runUntil(() -> delete.count == 1 && delete.stateCode == 1, 10000));
    }
}
