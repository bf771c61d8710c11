package com.belleria.war2victory.game.ui.cityinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.StringIds;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.dialog2.MessagePopup;
import com.belleria.war2victory.game.ui.panel2.MainPanel;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.net.GlobalConfig;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * From the start, the tax tab's send button opens the troop move list with the served 2006 rows;
 * its page buttons ask for the next and the previous page, each row showing its own value; a row's
 * info opens the move's detail (2008), which shows the move's status and rows, whose recall sends the
 * move (2009); a row's action sends the move (2007).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TroopListFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown rows of the list on top. */
    private static ListView rows() {
        return UiTestSupport.find(PopupView.getTopPopup().rootView, ListView.class);
    }

    /** Touches the control and then the confirmation's first button. */
    private static void confirm(View control) throws Exception {
        FromStart.touchControl(control);
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof MessagePopup, 5000));
        FromStart.touchControl(((MessagePopup) PopupManager.getCurrent()).getFirstButton().findViewById(ViewIds.h));
    }

    /** Asserts the page the last 2006 asked for. */
    private static void assertPageSent(int page) {
        PacketBuffer sent = UiTestSupport.sent(2006);
        assertEquals(page, sent.readInt());
        assertEquals(10, sent.readInt());
        assertEquals(GlobalConfig.lastSyncTime, sent.readLong());
    }

    @Test
    public void theSendButtonOpensTheTroopMoveList() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        FromStart.touch(activity.findViewById(ViewIds.resourcePanel));
        MainPanel main = FromStart.await(MainPanel.class);
        View send = main.rootView.findViewById(ViewIds.tax_send_button);
        FromStart.assertWhole(send);
        FromStart.touchControl(send);
        TroopListPanel list = FromStart.await(TroopListPanel.class);
        assertPageSent(1);
        assertEquals(2, rows().getChildCount());
        assertEquals("title_6", ((TextView) rows().getChildAt(0).findViewById(ViewIds.gw)).getText().toString());

        Button next = (Button) list.rootView.findViewById(ViewIds.nextPageButton);
        Button previous = (Button) list.rootView.findViewById(ViewIds.prevPageButton);
        assertFalse(previous.isEnabled());
        FromStart.assertWhole(next);
        FromStart.touchControl(next);
        assertTrue(StartHarness.runUntil(() -> rows().getChildCount() == 1, 5000));
        assertPageSent(2);
        assertEquals("title_36", ((TextView) rows().getChildAt(0).findViewById(ViewIds.gw)).getText().toString());
        assertFalse(next.isEnabled());
        FromStart.touchControl(previous);
        assertTrue(StartHarness.runUntil(() -> rows().getChildCount() == 2, 5000));
        assertPageSent(1);
        // The first move is timed and shows no value (not page 2's 46), the second its own.
        assertEquals(Arrays.asList("33"), FromStart.texts(rows(), ViewIds.gx));

        // The second move's action, then the first move's info and its recall.
        confirm(rows().getChildAt(1).findViewById(ViewIds.gs));
        PacketBuffer action = UiTestSupport.sent(2007);
        assertEquals(GlobalConfig.lastSyncTime, action.readLong());
        assertEquals(28, action.readInt());
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == list, 5000));

        FromStart.touchControl(rows().getChildAt(0).findViewById(ViewIds.gy));
        CityDetailPanel detail = FromStart.await(CityDetailPanel.class);
        PacketBuffer asked = UiTestSupport.sent(2008);
        assertEquals(GlobalConfig.lastSyncTime, asked.readLong());
        assertEquals(13, asked.readInt());
        assertEquals("title_6", UiTestSupport.popupText(ViewIds.cityNameText));
        // Opened on a marching move (2008 mode 1): its status and unit row, no count row.
        assertEquals(activity.getString(StringIds.cityStatusTimed), UiTestSupport.popupText(ViewIds.statusText));
        assertEquals("23", UiTestSupport.popupText(ViewIds.unitsAText));
        assertEquals(View.GONE, detail.rootView.findViewById(ViewIds.countRow).getVisibility());
        Button recall = (Button) detail.rootView.findViewById(ViewIds.recallButton);
        FromStart.assertWhole(recall);
        confirm(recall);
        PacketBuffer recalled = UiTestSupport.sent(2009);
        recalled.readByte();
        assertEquals(GlobalConfig.lastSyncTime, recalled.readLong());
        assertEquals(13, recalled.readInt());
    }
}
