package com.belleria.war2victory.game.ui.march;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.CityTouches;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.popup2.PopupManager;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.layout.dialog.NumberInputDialog;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * From the start with touches through the window: the world map's NPC tile at 14,14, its officer
 * dispatch command opens the march panel (march type 3), whose officer portrait opens the officer
 * list (its Unassigned page) and takes the touched officer, whose troop rows show under the marshal part, whose first
 * row's count is typed through its seek bar's number entry, and whose send gives 19003 with that
 * officer and count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarchOfficerAndCountsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown views under root with the id, in layout order. */
    static List<View> shown(View root, int id, List<View> found) {
        if (root.isShown() && root.getId() == id) {
            found.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), id, found);
        }
        return found;
    }

    /** Whether the view shows whole inside the 800x480 screen at a size a finger can touch. */
    static boolean touchable(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && view.getWidth() >= 40 && view.getHeight() >= 40 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= 800 && at[1] + view.getHeight() <= 480;
    }

    /** Each text shows whole on one line inside the 160 px cell of its officer row under root. */
    static void wholeInCell(View root, String... texts) {
        for (String text : texts) {
            TextView view = (TextView) UiTestSupport.findText(root, text);
            View row = view;
            while (row.findViewById(ViewIds.officerRow) == null) {
                row = (View) row.getParent();
            }
            Rect cell = FromStart.onScreen(row.findViewById(ViewIds.officerRow));
            assertEquals(160, cell.width());
            assertTrue(text, cell.contains(FromStart.onScreen(view)) && FromStart.fits(view, text));
        }
    }

    /** Touches the view's centre and runs until a popup of type is on top; returns it. */
    static <T> T touch(GameActivity activity, View view, Class<T> type) throws Exception {
        assertTrue(touchable(view));
        StartHarness.touch(activity, view);
        return FromStart.await(type);
    }

    @Test
    public void theOfficerIsChosenTheCountsTypedAndTheMarchSent() throws Exception {
        GameActivity activity = CityTouches.cityScreen();
        WorldMapTilesTest.worldMap(activity);
        FromStart.idle(2000);
        // one tile is 214 x 108: the tile below and to the right of the centre is the NPC at 14,14
        CityTapsTest.tap(activity, 400 + 107, 240 + 54);
        TileInfoView tile = FromStart.await(TileInfoView.class);
        StartHarness.touch(activity, tile.rootView.findViewById(ViewIds.commandButton4));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof MarchPanel, 20000));
        FromStart.idle(500);
        MarchPanel march = (MarchPanel) PopupView.getTopPopup();
        View send = march.rootView.findViewById(ViewIds.iK);
        // march type 3 sends only with an officer
        assertFalse(send.isEnabled());

        // the city's two troop types each show a row whose number entry a finger can touch
        List<View> names = shown(march.rootView, ViewIds.iG, new ArrayList<View>());
        List<View> entries = shown(march.rootView, ViewIds.seek_info_icon, new ArrayList<View>());
        assertEquals(2, names.size());
        assertEquals(2, entries.size());
        for (View entry : entries) {
            assertTrue(touchable(entry));
        }
        StartHarness.screenshot(activity, new File("target/march-panel.png"));

        // the portrait opens the officer list, whose Unassigned page lists name_2 (11027: no record)
        // alone, with his level and three values whole in his cell, read as the city cells read
        // them: attack 41+49, defense 42+50, hp 38+51; a touch on his row chooses him
        View portrait = march.rootView.findViewById(ViewIds.mz);
        OfficerPanel officers = touch(activity, portrait, OfficerPanel.class);
        FromStart.idle(500);
        wholeInCell(officers.rootView, "name_2 ", "Lv. 36", "90", "92", "89");
        assertTrue(FromStart.onScreen(UiTestSupport.findText(officers.rootView, "90")).right
                <= FromStart.onScreen(UiTestSupport.findText(officers.rootView, "92")).left);
        assertNull(UiTestSupport.findText(officers.rootView, "name_1 "));
        View row = CityTouches.shownText(activity, "name_2 ");
        assertNotNull(row);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        StartHarness.touch(activity, row);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == march, 10000));
        FromStart.idle(300);
        assertEquals("name_2", ((TextView) march.rootView.findViewById(ViewIds.FM)).getText().toString().trim());
        assertTrue(touchable(portrait));

        // the first row's number entry takes a typed count
        StartHarness.touch(activity, entries.get(0));
        assertTrue(StartHarness.runUntil(() -> PopupManager.getCurrent() instanceof NumberInputDialog, 5000));
        NumberInputDialog input = (NumberInputDialog) PopupManager.getCurrent();
        ((EditText) input.mainView.findViewById(ViewIds.numberEditText)).setText("5");
        StartHarness.touch(activity, input.getFirstButton().findViewById(ViewIds.h));
        View firstRow = (View) names.get(0).getParent();
        assertTrue(StartHarness.runUntil(() -> !input.mainView.isShown(), 5000));
        assertEquals("5", ((TextView) firstRow.findViewById(ViewIds.iF)).getText().toString());
        assertTrue(send.isEnabled());

        StartHarness.touch(activity, send);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() != march, 10000));
        PacketBuffer sent = UiTestSupport.sent(19003);
        // one troop type, the first row's, with the typed count, to the tile 14,14 as march type 3
        assertEquals(1, sent.readLong());
        assertEquals(((TroopSlot) march.slotSparse.valueAt(0)).troopId, sent.readByte());
        assertEquals(5, sent.readInt());
        assertEquals(14, sent.readInt());
        assertEquals(14, sent.readInt());
        assertEquals(1, sent.readByte());
        sent.readByte();
        // the chosen officer
        assertEquals(march.request.stamp, sent.readLong());
        assertTrue(march.request.stamp > 0);
    }
}
