package com.belleria.war2victory.game.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.menu.BattleMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet.AutoPlayData;
import com.belleria.war2victory.net.packet.RecordEntry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the battle menu's scrolling panel: a record row's 44dp action button by touch
 * asks for that record's camp (5025 with the row's id), and the message tab's button opens the
 * compose window, whose subject and body fields take the window's width and whose Send sends
 * them (14002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class ScrollingPanelRecordsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the field, which takes the focus, and types text, which it shows whole. */
    private static void type(EditText field, String text) throws Exception {
        FromStart.assertWhole(field);
        assertTrue(field.getWidth() >= 300);
        FromStart.type(field, text);
    }

    /** Runs until the tab's list shows two rows, both whole in it, each less than half its height. */
    private static void twoRows(ScrollingPanelDialog panel) throws Exception {
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class) != null
                && UiTestSupport.find(panel.getCurrentTab().getView(), ListView.class).getChildCount() > 1, 10000));
        ListView list = FromStart.twoRowsWhole(panel.getCurrentTab().getView());
        assertTrue(list.getChildAt(0).getHeight() * 2 <= list.getHeight());
    }

    @Test
    public void theRecordAndMessageButtonsDoTheirJobsByTouch() throws Exception {
        FromStart.mainScreen();
        ScrollingPanelDialog window = FromStart.menuItem(BattleMenuItem.selectedIndex, ScrollingPanelDialog.class);

        FromStart.touch(window.getTabContainer().getChildAt(4));
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.find(window.getCurrentTab().getView(), ListView.class) != null
                && UiTestSupport.find(window.getCurrentTab().getView(), ListView.class).getChildCount() > 0, 20000));
        ListView records = UiTestSupport.find(window.getCurrentTab().getView(), ListView.class);
        twoRows(window);
        View action = records.getChildAt(0).findViewById(ViewIds.recordActionButton);
        FromStart.assertWhole(action);
        FromStart.touchControl(action);
        long first = ((RecordEntry) ((AutoPlayData) NetworkManager.getInstance().createRequest(5024)).entries.get(0)).start;
        assertEquals(first, UiTestSupport.sent(5025).readLong());
        FromStart.idle(3000);
        while (PopupManager.isShown()) {
            PopupManager.hide();
            FromStart.idle(300);
        }
        while (!(PopupView.getTopPopup() instanceof ScrollingPanelDialog)) {
            PopupView.closeTop();
            FromStart.idle(300);
        }

        // the panel on top (the camp's reply may open it anew): its message tab's button
        ScrollingPanelDialog panel = (ScrollingPanelDialog) PopupView.getTopPopup();
        FromStart.touch(panel.getTabContainer().getChildAt(6));
        twoRows(panel);
        FromStart.touch(panel.getTabContainer().getChildAt(5));
        twoRows(panel);
        assertTrue(StartHarness.runUntil(() -> FromStart.firstShown(panel.rootView, ViewIds.recordActionButton) != null, 10000));
        View write = FromStart.firstShown(panel.rootView, ViewIds.recordActionButton);
        FromStart.assertWhole(write);
        FromStart.touchControl(write);
        ComposeMessageDialog compose = FromStart.await(ComposeMessageDialog.class);
        type((EditText) compose.rootView.findViewById(ViewIds.subjectEdit), "Muster");
        type((EditText) compose.rootView.findViewById(ViewIds.bodyEdit), "All troops gather at the river at dawn");
        View send = compose.rootView.findViewById(ViewIds.sendButton);
        FromStart.assertWhole(send);
        FromStart.touchControl(send);
        String sent = UiTestSupport.sentText(14002);
        assertTrue(sent, sent.contains("Muster") && sent.contains("All troops gather at the river at dawn"));
    }
}
