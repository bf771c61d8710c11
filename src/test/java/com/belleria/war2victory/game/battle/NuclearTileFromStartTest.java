package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.net.model.ObjectType;
import com.belleria.war2victory.net.model.UnitCommandProtocol;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From the start, a tap on the world map's nuclear tile at 14,15 (15001), below the centred city,
 * asks for its details (15002) and gets the tile's own answer, not the camp's at 14,14.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class NuclearTileFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    @Test
    public void theNuclearTileShowsItsOwnAnswer() throws Exception {
        GameActivity activity = StartHarness.mainScreen();
        WorldMapTilesTest.worldMap(activity);
        // one tile is 214 x 108: the tile right below the centre, 14,15, centres on (400, 348), a
        // corner of the map's tap blocks, so the tap goes just inside it
        CityTapsTest.tap(activity, 400 + 20, 240 + 100);
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() instanceof TileInfoView, 10000));
        UnitCommandProtocol details = (UnitCommandProtocol) NetworkManager.getInstance().createRequest(15002);
        assertEquals(14, details.command.posX);
        assertEquals(15, details.command.posY);
        assertEquals(ObjectType.NUCLEAR, details.command.type);
        assertTrue(StartHarness.shownTexts(activity).contains("Unoccupied"));
    }
}
