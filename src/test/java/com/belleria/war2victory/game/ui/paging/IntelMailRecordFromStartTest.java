package com.belleria.war2victory.game.ui.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.events.IntelPanel;
import com.belleria.war2victory.game.ui.mainui.menu.LogoutMenuItem;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start on the served data: the intelligence window's fourth tab shows a card of each
 * kind (18005) with that kind's buttons, each with time left, so 18005 is not asked again at every
 * tick; its last tab lists the 18010 records (page 1 of 1); a touch on the kind-1 record fetches
 * its mail (18013) and opens its detail, whose three buttons, side by side at a finger's size, do
 * what they read: Show notice sends 18014 and shows its text, Share in chat sends the record to
 * the chat (1008, a type 4 entry with its id), Submit sends 18012 and, once the list is reloaded,
 * leaves the detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IntelMailRecordFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static String touchButton(View detail, int id) throws Exception {
        View button = detail.findViewById(id);
        FromStart.assertWhole(button);
        FromStart.touchControl(button);
        return ((TextView) button).getText().toString();
    }

    @Test
    public void theMailRecordsButtonsDoWhatTheyRead() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        IntelPanel intel = FromStart.menuItem(LogoutMenuItem.selectedIndex, IntelPanel.class);
        // The fourth tab: the 18005 cards, one of each kind, each with its own buttons, and the
        // time left of the kind-1 card.
        FromStart.tab(intel, 3);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).stream()
                .anyMatch(t -> t.matches("01:00:00|00:59:\\d\\d")), 10000));
        View cards = intel.getCurrentTab().getView();
        assertEquals(Arrays.asList(1, 1, 1, 1, 1, 1), Arrays.asList(FromStart.shown(cards, ViewIds.ft),
                FromStart.shown(cards, ViewIds.fr), FromStart.shown(cards, ViewIds.fy), FromStart.shown(cards, ViewIds.fA),
                FromStart.shown(cards, ViewIds.fs), FromStart.shown(cards, ViewIds.fu)));
        // every card has time left, so the cards are not asked for again (no new 18005 list) a while
        List<?> slots = CommanderPanel.getSlots();
        FromStart.idle(5000);
        assertSame(slots, CommanderPanel.getSlots());

        FromStart.tab(intel, 4);
        assertTrue(StartHarness.runUntil(() -> StartHarness.shownTexts(activity).contains("label_1"), 10000));
        assertTrue(StartHarness.shownTexts(activity).contains("label_2"));

        View row = UiTestSupport.findText(intel.rootView, "label_1");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        FromStart.touch(row);
        DetailDialog detail = FromStart.await(DetailDialog.class);
        assertEquals(1700000003000L, IntelCardPageTest.sentId(18013));

        assertEquals("Show notice", touchButton(detail.rootView, ViewIds.mR));
        TextDialog notice = FromStart.await(TextDialog.class);
        assertEquals(1700000003000L, IntelCardPageTest.sentId(18014));
        assertTrue(StartHarness.shownTexts(activity).contains("text_1"));
        FromStart.touch(notice.rootView.findViewById(ViewIds.backButton));
        FromStart.await(DetailDialog.class);

        assertEquals("Share in chat", touchButton(detail.rootView, ViewIds.mS));
        assertTrue(StartHarness.runUntil(() -> {
            PacketBuffer sent = UiTestSupport.sent(1008);
            return sent.readByte() == 4 && sent.readLong() == 1700000003000L;
        }, 10000));

        assertEquals("Submit", touchButton(detail.rootView, ViewIds.mQ));
        assertEquals(1700000003000L, IntelCardPageTest.sentId(18012));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() != detail, 10000));
    }
}
