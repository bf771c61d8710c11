package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.FieldCollectPanel;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.ObjectType;
import com.belleria.war2victory.net.model.UnitCommandProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a tap on the world map's field tile (12,14, above and to the left of the centred
 * city) asks for its details (15002) and opens its tile window, which shows the garrison command.
 * With the stand-in server's replies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FieldTileTapTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void aTapOnTheFieldTileShowsItsGarrisonCommand() throws Exception {
        TileInfoView tile = fieldTile();
        UnitCommandProtocol details = (UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002);
        assertEquals(ObjectType.FIELD, details.command.type);
        assertEquals(12, details.command.posX);
        assertTrue(tile.rootView.findViewById(ViewIds.commandButton32).isShown());
    }

    /** From the start, opens the world map and taps the field tile; returns its tile window. */
    public static TileInfoView fieldTile() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        // one tile is 214 x 108: the tile above and to the left of the centre is 12,14
        CityTapsTest.tap(activity, 400 - 107, 240 - 54);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TileInfoView, 10000));
        return (TileInfoView) PopupView.getTopPopup();
    }

    /** From the start, clicks the field tile's garrison command (15011); returns the field's panel once its rows are laid out. */
    public static FieldCollectPanel garrisonPanel() throws Exception {
        FromStart.touchControl(fieldTile().rootView.findViewById(ViewIds.commandButton32));
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof FieldCollectPanel, 10000));
        FieldCollectPanel panel = (FieldCollectPanel) PopupView.getTopPopup();
        ListView rows = (ListView) panel.rootView.findViewById(ViewIds.fieldPlayerList);
        assertTrue(StartHarness.runUntil(() -> rows.getChildCount() == 2, 5000));
        return panel;
    }
}
