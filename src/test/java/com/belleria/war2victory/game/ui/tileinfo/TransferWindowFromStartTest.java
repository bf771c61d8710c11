/*
 * Drives the transfer window from the running start screen by touch and checks each control
 * against the world map's cursor. open() taps the main view's map button and waits for the dialog.
 * press() finds the first shown control, asserts it lies whole on screen and taps it. cursor()
 * reads the map's row and column fields by name. Each button closes the window, so the test
 * reopens it before the next one, and all three steps share one map whose cursor each step moves.
 */
package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.battle.WorldMapView;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.packet2.ArmyDetailPacket;
import com.belleria.war2victory.protocol.city.PlayerListResponse;
import com.belleria.war2victory.protocol.city.ReportItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * From the start, a finger on each control of the transfer window (the world map's map button):
 * the x and y fields, of the row's width, take numbers; "Go to x,y" moves the map there, "My city"
 * to the player's city, and "Relocate" sends the relocation (14010) and moves the map to the
 * reply's place. Each button shows whole and reads apart from the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TransferWindowFromStartTest {

    @After
    public void tearDown() throws Exception {
        // Idling first lets work still queued by the last touch run before the harness is reset
        // for the next test.
        FromStart.idle(3000);
        StartHarness.reset();
    }

    private static View open() throws Exception {
        FromStart.touch(FromStart.mainView(ViewIds.map_scene_button));
        return FromStart.await(TransferDialog.class).rootView;
    }

    /** The shown control, whole on screen: a finger on it. */
    private static View press(View window, int id) throws Exception {
        View control = FromStart.firstShown(window, id);
        FromStart.assertWhole(control);
        FromStart.touchControl(control);
        return control;
    }

    /** The map's cursor, row and column. */
    private static int[] cursor(WorldMapView map) throws Exception {
        // Row comes first, then column, so the typed pair {5, 6} compares x against the row and y
        // against the column.
        return new int[] { (Integer) UiTestSupport.field(map, "cursorRow"), (Integer) UiTestSupport.field(map, "cursorCol") };
    }

    private static String label(View window, int id) {
        return ((TextView) window.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTransferControlDoesWhatItReads() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        WorldMapView map = WorldMapTilesTest.worldMap(activity);

        View window = open();
        StartHarness.screenshot(activity, new File("target/transfer-window.png"));
        // A set of the three labels has size 3 only if no two buttons read alike.
        assertEquals(3, new HashSet<String>(Arrays.asList(label(window, ViewIds.transferSearchButton),
                label(window, ViewIds.transferMoveButton), label(window, ViewIds.transferSubmitButton))).size());
        int[] typed = { 5, 6 };
        // When i is 0 the loop fills the x field with 5, and when i is 1 it fills the y field with
        // 6.
        for (int i = 0; i < 2; i++) {
            EditText field = (EditText) press(window, i == 0 ? ViewIds.transferXInput : ViewIds.transferYInput);
            assertTrue(field.getWidth() >= 200);
            // Masking with TYPE_MASK_CLASS keeps only the class bits, so a number field with
            // signed or decimal flags still passes.
            assertEquals(InputType.TYPE_CLASS_NUMBER, field.getInputType() & InputType.TYPE_MASK_CLASS);
            field.setText("" + typed[i]);
        }
        press(window, ViewIds.transferMoveButton);
        // Moving closes the window, so no popup is left afterwards.
        assertFalse(PopupView.isPopupShown());
        assertEquals(Arrays.toString(typed), Arrays.toString(cursor(map)));

        window = open();
        press(window, ViewIds.transferSearchButton);
        assertFalse(PopupView.isPopupShown());
        // The player's own city is the 2001 list entry whose id equals GlobalConfig.lastSyncTime;
        // its kind and result are the row and column the map must show.
        ReportItem city = ((PlayerListResponse) NetworkManager.getInstance().createRequest(2001))
                .findPlayerById(GlobalConfig.lastSyncTime);
        assertEquals(Arrays.toString(new int[] { city.kind, city.result }), Arrays.toString(cursor(map)));

        window = open();
        press(window, ViewIds.transferSubmitButton);
        // Relocation waits on the server's reply, so the window's closing is polled for up to
        // 10000 ms rather than checked at once.
        assertTrue(StartHarness.runUntil(() -> !PopupView.isPopupShown(), 10000));
        assertEquals(7, ((ArmyDetailPacket) NetworkManager.getInstance().createRequest(14010)).armyId);
        // The cursor lands where the 14010 reply placed it: row 10, column 11.
        assertEquals("[10, 11]", Arrays.toString(cursor(map)));
    }
}
