package com.belleria.war2victory.game.ui.transfer;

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
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.panel.city.CityDetailPage;
import com.belleria.war2victory.game.ui.panel.officer.OfficerDetailPage;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.quantity.ItemSelectPanel;
import com.belleria.war2victory.game.ui.transfer.rank.ListDialog;
import com.belleria.war2victory.game.ui.transfer.select.SelectTab;
import com.socket.tcp.client.io.PacketBuffer;

import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, the Rankings window's pagers by touch: Next shows the second served page's rows
 * and Previous the first's (24001, 24008, 24006, 24004, 24012); on each paged tab the page number opens
 * the page entry, hinted Page number, whose typed page Go asks for (24001, 24008, 24006, 24004,
 * 24012); every shown button of the bar is whole and labelled. My rank on the first, third and last
 * tabs (24011) lands from page 1 on the page holding the player's row, Stand-in as 1017 names him; the
 * first tab's Find by rank sends the typed rank (24009, its field hinted Rank)
 * and lands on the page it names, and Find by name (its field hinted Name) from each tab opens that
 * tab's result (24010). The third
 * tab's Next (24007) lands on its second page; the tabs read apart and the third tab's buttons are
 * named as the first tab's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class RankingPagersFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown button of the window with the id, whole on the screen and labelled text. */
    private static Button shown(View root, int id, String text) {
        Button button = (Button) FromStart.firstShown(root, id);
        FromStart.assertWhole(button);
        assertEquals(text, button.getText().toString());
        return button;
    }

    /** Touches the empty field, which takes the focus, and types text, which it shows whole. */
    private static void type(EditText field, String text) throws Exception {
        FromStart.assertWhole(field);
        FromStart.type(field, text);
    }

    /** The field's hint reads hint and fits its width on one line. */
    private static void assertHint(EditText field, String hint) {
        assertEquals(hint, String.valueOf(field.getHint()));
        assertTrue(hint, FromStart.fits(field, hint));
    }

    /** Every shown button under view is whole on the screen and labelled. */
    private static void assertButtonsWhole(View view) {
        if (view instanceof Button && view.isShown()) {
            FromStart.assertWhole(view);
            assertFalse(view.toString(), ((Button) view).getText().toString().trim().isEmpty());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            assertButtonsWhole(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The shown texts of the views with the id under root (one a row, first row first), each and a space. */
    private static String rows(View root, int id) {
        String texts = root.isShown() && root.getId() == id ? ((TextView) root).getText() + " " : "";
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            texts += rows(((ViewGroup) root).getChildAt(i), id);
        }
        return texts;
    }

    /** How many shown views with the id lie under view, each whole inside its list. */
    private static int inList(View view, int id) {
        int count = 0;
        if (view.isShown() && view.getId() == id) {
            View list = view;
            while (!(list instanceof ListView)) {
                list = (View) list.getParent();
            }
            assertTrue(FromStart.onScreen(list).contains(FromStart.onScreen(view)));
            FromStart.assertWhole(view);
            count++;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += inList(((ViewGroup) view).getChildAt(i), id);
        }
        return count;
    }

    /** The popup box's button at index (Confirm first). */
    private static View popupButton(int index) {
        return ((ViewGroup) GameActivity.instance.findViewById(ViewIds.ld)).getChildAt(index)
                .findViewById(ViewIds.h);
    }

    @Test
    public void eachTabPagesByTouchAndFindsByRankNameAndOwnPlace() throws Exception {
        FromStart.mainScreen();
        TransferPanel panel = FromStart.menuItem(4, TransferPanel.class);
        // Next shows page 2's served rows, Previous page 1's (each tab's reply answers the page asked):
        // tab, Previous, Next, a text of each row, its first row's on page 1 and on page 2
        Object[][] pagers = {
                { 0, ViewIds.page_prev, ViewIds.page_next, ViewIds.rank_item_name, "name_8 ", "name_15 " },
                { 1, ViewIds.decrease_button, ViewIds.increase_button, ViewIds.row_name, "text_8 ", "text_28 " },
                { 3, ViewIds.prevPageButton, ViewIds.nextPageButton, ViewIds.officerNameText, "name_7 ", "name_27 " },
                { 4, ViewIds.prevPageButton, ViewIds.nextPageButton, ViewIds.cityLeaderText, "leader_6 ", "leader_22 " },
                { 5, ViewIds.prev_page_button, ViewIds.next_page_button, ViewIds.record_name, "name_8 ", "name_18 " } };
        for (Object[] pager : pagers) {
            FromStart.touch(panel.getTabContainer().getChildAt((Integer) pager[0]));
            FromStart.touchControl(shown(panel.rootView, (Integer) pager[2], "Next"));
            assertTrue(StartHarness.runUntil(
                    () -> rows(panel.rootView, (Integer) pager[3]).startsWith((String) pager[5]), 10000));
            FromStart.touchControl(shown(panel.rootView, (Integer) pager[1], "Previous"));
            assertTrue(StartHarness.runUntil(
                    () -> rows(panel.rootView, (Integer) pager[3]).startsWith((String) pager[4]), 10000));
            // no row shows the march list's two buttons, which the rankings don't wire
            assertEquals(0, FromStart.shown(panel.rootView, ViewIds.cityFirstButton));
        }
        // the officer records (24006) show both served records as rows whole in the list, with no Officer
        // button, which the rankings don't wire
        FromStart.touch(panel.getTabContainer().getChildAt(3));
        assertEquals(2, inList(panel.rootView, ViewIds.officerNameText));
        assertEquals(0, FromStart.shown(panel.rootView, ViewIds.officerActionButton));
        // each row's texts read apart: tab, a row's first text, the text after it
        int[][] apart = { { 0, ViewIds.rank_item_position, ViewIds.rank_item_name }, { 1, ViewIds.row_rank, ViewIds.row_name },
                { 2, ViewIds.itemIdText, ViewIds.itemCountText }, { 5, ViewIds.record_id, ViewIds.record_name } };
        for (int[] tab : apart) {
            FromStart.touch(panel.getTabContainer().getChildAt(tab[0]));
            assertTrue(StartHarness.runUntil(() -> FromStart.firstShown(panel.rootView, tab[2]) != null, 10000));
            assertTrue("tab " + tab[0], FromStart.onScreen(FromStart.firstShown(panel.rootView, tab[2])).left
                    >= FromStart.onScreen(FromStart.firstShown(panel.rootView, tab[1])).right + 8);
        }
        // each row's background shows behind the whole row, its picture (not served) starts within
        // the row, not at its right edge: tab, background, picture
        int[][] backgrounds = { { 0, ViewIds.rank_item_bg, ViewIds.rank_item_head }, { 2, ViewIds.itemRowBackground, ViewIds.itemIcon } };
        for (int[] tab : backgrounds) {
            FromStart.touch(panel.getTabContainer().getChildAt(tab[0]));
            View background = FromStart.firstShown(panel.rootView, tab[1]);
            assertEquals(FromStart.onScreen((View) background.getParent()), FromStart.onScreen(background));
            assertTrue(background.getBackground() != null);
            assertTrue(FromStart.onScreen(FromStart.firstShown(panel.rootView, tab[2])).left < FromStart.onScreen(background).right);
        }
        // the six tabs read apart, and the third tab's buttons say what they do, as the first tab's
        List<String> titles = FromStart.texts(panel.getTabContainer(), ViewIds.tabTitle);
        assertEquals(titles.toString(), 6, new HashSet<String>(titles).size());
        FromStart.touch(panel.getTabContainer().getChildAt(2));
        shown(panel.rootView, ViewIds.minusButton, "Previous");
        shown(panel.rootView, ViewIds.numberButton, "Find by rank");
        shown(panel.rootView, ViewIds.messageButton, "Find by name");
        shown(panel.rootView, ViewIds.extraButton, "My rank");
        // the third tab (24007): Next lands on page 2 of 2, whose rows it shows
        FromStart.touchControl(shown(panel.rootView, ViewIds.plusButton, "Next"));
        assertTrue(StartHarness.runUntil(() -> rows(panel.rootView, ViewIds.itemNameText).startsWith("name_18 "), 10000));
        assertEquals("2 /2", rows(panel.rootView, ViewIds.currentButton) + rows(panel.rootView, ViewIds.totalText).trim());
        assertFalse(FromStart.firstShown(panel.rootView, ViewIds.plusButton).isEnabled());
        // tab, page number button, its total, the page entry, Go, Cancel, the request Go sends
        int[][] tabs = {
                { 0, ViewIds.page_number, ViewIds.page_total, ViewIds.page_input, ViewIds.page_confirm,
                        ViewIds.page_cancel, 24001 },
                { 1, ViewIds.count_button, ViewIds.max_label, ViewIds.count_input, ViewIds.confirm_button,
                        ViewIds.cancel_button, 24008 },
                { 3, ViewIds.pageButton, ViewIds.pageCountText, ViewIds.pageInput, ViewIds.pageConfirmButton,
                        ViewIds.pageCancelButton, 24006 },
                { 4, ViewIds.pageButton, ViewIds.pageCountText, ViewIds.pageInput, ViewIds.pageConfirmButton,
                        ViewIds.pageCancelButton, 24004 },
                { 5, ViewIds.page_number_button, ViewIds.page_total_text, ViewIds.page_input,
                        ViewIds.page_confirm_button, ViewIds.page_cancel_button, 24012 } };
        for (int[] tab : tabs) {
            FromStart.touch(panel.getTabContainer().getChildAt(tab[0]));
            View root = panel.rootView;
            Button page = (Button) FromStart.firstShown(root, tab[1]);
            View bar = (View) page.getParent();
            assertButtonsWhole(bar);
            int current = Integer.parseInt(page.getText().toString().trim());
            String total = ((TextView) FromStart.firstShown(root, tab[2])).getText().toString();
            int other = current == 1 ? 2 : 1;
            assertTrue("tab " + tab[0] + " " + total, Integer.parseInt(total.replace("/", "").trim()) >= 2);

            FromStart.touchControl(page);
            EditText field = (EditText) FromStart.firstShown(root, tab[3]);
            assertHint(field, "Page number");
            type(field, "" + other);
            assertButtonsWhole(bar);
            shown(root, tab[5], "Cancel");
            FromStart.touchControl(shown(root, tab[4], "Go"));
            PacketBuffer sent = UiTestSupport.sent(tab[6]);
            assertEquals("tab " + tab[0], other, sent.readInt());
            assertTrue("tab " + tab[0], StartHarness.runUntil(() -> !field.isShown(), 10000));
        }

        // from page 1, My rank (24011) lands on the page holding the player's row (Stand-in, as 1017):
        // tab, Previous, My rank, a text of each row, the mode
        int[][] mine = { { 2, ViewIds.minusButton, ViewIds.extraButton, ViewIds.itemNameText, 7 },
                { 5, ViewIds.prev_page_button, ViewIds.send_button, ViewIds.record_name, 8 },
                { 0, ViewIds.page_prev, ViewIds.rank_jump, ViewIds.rank_item_name, 0 } };
        for (int[] tab : mine) {
            FromStart.touch(panel.getTabContainer().getChildAt(tab[0]));
            FromStart.touchControl(shown(panel.rootView, tab[1], "Previous"));
            assertTrue(StartHarness.runUntil(() -> !rows(panel.rootView, tab[3]).contains("Stand-in "), 10000));
            FromStart.touchControl(shown(panel.rootView, tab[2], "My rank"));
            assertEquals(tab[4], UiTestSupport.sent(24011).readByte());
            assertTrue("tab " + tab[0], StartHarness.runUntil(() -> rows(panel.rootView, tab[3]).contains("Stand-in "), 10000));
        }
        View root = panel.rootView;
        FromStart.idle(1000);

        // from page 1, Find by rank lands on the page of 2 that 24009 names, with its rows
        FromStart.touchControl(shown(root, ViewIds.page_prev, "Previous"));
        assertTrue(StartHarness.runUntil(() -> rows(root, ViewIds.rank_item_name).startsWith("name_8 "), 10000));
        FromStart.touchControl(shown(root, ViewIds.rank_other, "Find by rank"));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof NumberDialog, 10000));
        EditText rankField = (EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.numberInput);
        assertHint(rankField, "Rank");
        type(rankField, "12");
        FromStart.touchControl(popupButton(0));
        PacketBuffer rank = UiTestSupport.sent(24009);
        assertEquals(0, rank.readByte());
        assertEquals(12, rank.readInt());
        assertTrue(StartHarness.runUntil(() -> rows(root, ViewIds.rank_item_name).startsWith("name_15 "), 10000));
        assertEquals("2", ((TextView) FromStart.firstShown(root, ViewIds.page_number)).getText().toString().trim());
        FromStart.idle(1000);
        while (PopupManager.isShown()) {
            PopupManager.hide();
            FromStart.idle(300);
        }

        // Find by name from each tab sends the tab's mode (24010) and opens that tab's result, the row
        // of the name typed: tab, its button, the mode, the result window, a text of each row, the name
        Object[][] finds = {
                { 0, ViewIds.rank_list, 0, ListDialog.class, ViewIds.rank_item_name, "name_8" },
                { 1, ViewIds.alt_button, 1, ItemSelectPanel.class, ViewIds.row_name, "text_8" },
                { 2, ViewIds.messageButton, 7, SelectTab.class, ViewIds.itemNameText, "name_8" },
                { 3, ViewIds.recordButton, 2, OfficerDetailPage.class, ViewIds.officerNameText, "name_7" },
                { 4, ViewIds.recordButton, 3, CityDetailPage.class, ViewIds.cityLeaderText, "leader_6" },
                { 5, ViewIds.invite_button, 8, com.belleria.war2victory.game.ui.paging2.ListDialog.class,
                        ViewIds.record_name, "name_8" } };
        for (Object[] find : finds) {
            FromStart.touch(panel.getTabContainer().getChildAt((Integer) find[0]));
            FromStart.touchControl(shown(panel.rootView, (Integer) find[1], "Find by name"));
            assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof MessageDialog, 10000));
            FromStart.idle(500);
            EditText nameField = (EditText) PopupManager.getCurrent().mainView.findViewById(ViewIds.messageInput);
            assertHint(nameField, "Name");
            type(nameField, (String) find[5]);
            FromStart.touchControl(popupButton(0));
            assertEquals((int) (Integer) find[2], UiTestSupport.sent(24010).readByte());
            PopupView result = (PopupView) FromStart.await((Class<?>) find[3]);
            assertEquals(find[5] + " ", rows(result.rootView, (Integer) find[4]));
            FromStart.touchControl(FromStart.firstShown(result.rootView, ViewIds.backButton));
            assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == panel, 10000));
        }
    }
}
