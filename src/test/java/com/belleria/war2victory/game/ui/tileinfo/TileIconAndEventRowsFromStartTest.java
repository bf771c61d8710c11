package com.belleria.war2victory.game.ui.tileinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.battle.WorldMapView;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * From the start, with fingers on the shown controls: the world map's NPC tile window's detail
 * icon asks for the tile's stratagems (23001) and opens the stratagem window; the field tile's
 * window's buttons read what they do (release, collect, enter the city, move, stop, build); the locate window's
 * marked places (15014) show a delete and a go-to on each row: delete sends the row's place
 * (15004), go-to moves the map to the place and closes the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TileIconAndEventRowsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** The shown row of the list at position. */
    private static View row(ListView list, int position) {
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void theTileIconOpensStratagemsAndTheEventRowsGoAndDelete() throws Exception {
        GameActivity activity = FromStart.mainScreen();
        WorldMapView map = WorldMapTilesTest.worldMap(activity);

        // the NPC tile at 14,14, right below the centred city
        CityTapsTest.tap(activity, 400 + 107, 240 + 54);
        TileInfoView tile = FromStart.await(TileInfoView.class);
        FromStart.touchControl(tile.rootView.findViewById(ViewIds.tileDetailIcon));
        FromStart.await(StratagemPickDialog.class);
        PacketBuffer target = UiTestSupport.sent(23001);
        assertEquals(1, target.readInt());
        assertEquals(14, target.readInt());
        assertEquals(14, target.readInt());
        while (PopupView.getTopPopup() != null) {
            PopupView.closeTop();
            FromStart.idle(300);
        }

        // the field tile at 12,14, above and to the left of the city: its garrison command opens
        // the field's window, whose buttons read what they do
        CityTapsTest.tap(activity, 400 - 107, 240 - 54);
        TileInfoView field = FromStart.await(TileInfoView.class);
        FromStart.touch(field.rootView.findViewById(ViewIds.commandButton32));
        FieldCollectPanel panel = FromStart.await(FieldCollectPanel.class);
        assertEquals(Arrays.asList("Release", "Collect", "Enter city", "Move", "Stop collecting", "Build legion"),
                Arrays.asList(FromStart.text(panel, ViewIds.fieldStartButton), FromStart.text(panel, ViewIds.fieldCollectButton),
                        FromStart.text(panel, ViewIds.fieldStopButton), FromStart.text(panel, ViewIds.fieldRecallButton),
                        FromStart.text(panel, ViewIds.fieldExtendButton), FromStart.text(panel, ViewIds.fieldActionButton)));
        assertTrue(StartHarness.shownTexts(activity).containsAll(Arrays.asList("Release", "Move")));
        while (PopupView.getTopPopup() != null) {
            PopupView.closeTop();
            FromStart.idle(300);
        }

        FromStart.touch(MainUiManager.getInstance().mapSceneButton);
        TransferDialog locate = FromStart.await(TransferDialog.class);
        FromStart.touch(locate.getTabContainer().getChildAt(1));
        assertTrue(StartHarness.runUntil(() -> UiTestSupport.find(locate.rootView, ListView.class) != null, 5000));
        ListView list = UiTestSupport.find(locate.rootView, ListView.class);
        assertTrue(StartHarness.runUntil(() -> list.getChildCount() == 2, 5000));

        // the second place, the silo at 20,21
        FromStart.touchControl(row(list, 1).findViewById(ViewIds.eventDeleteButton));
        PacketBuffer deleted = UiTestSupport.sent(15004);
        assertEquals(20, deleted.readInt());
        assertEquals(21, deleted.readInt());
        assertTrue(StartHarness.runUntil(() -> list.getChildCount() == 2, 5000));

        // the first place, the city at 10,11
        FromStart.touchControl(row(list, 0).findViewById(ViewIds.eventGotoButton));
        assertFalse(PopupView.getTopPopup() instanceof TransferDialog);
        assertEquals(10, UiTestSupport.field(map, "cursorRow"));
        assertEquals(11, UiTestSupport.field(map, "cursorCol"));
    }
}
