package com.belleria.war2victory.game.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.UiTestSupport;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.stratagem.StratagemDialog;
import com.belleria.war2victory.game.ui.stratagem.StratagemPickDialog;
import com.belleria.war2victory.game.ui.tileinfo.TileInfoView;
import com.socket.tcp.client.io.PacketBuffer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, the stratagems for the world map's NPC tile below the player's city: the officer
 * picked in the chooser's officer window shows in the chooser as soon as it is back, the usable
 * stratagem can be used at once, and using it sends 23004 with that officer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StratagemOfficerFromStartTest {

    @After
    public void tearDown() throws Exception {
        StartHarness.runUntil(() -> false, 3000);
        StartHarness.reset();
    }

    /** World map, a tap on the NPC tile at 14,14, its detail icon: the stratagem chooser. */
    static StratagemPickDialog chooser(GameActivity activity) throws Exception {
        WorldMapTilesTest.worldMap(activity);
        CityTapsTest.tap(activity, 400 + 107, 240 + 54);
        TileInfoView tile = FromStart.await(TileInfoView.class);
        return FromStart.click(tile.rootView.findViewById(ViewIds.tileDetailIcon), StratagemPickDialog.class);
    }

    /** The first shown view under root with the id whose enabled state is the given one, or null. */
    static View shown(View root, int id, boolean enabled) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id && root.isEnabled() == enabled) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = shown(((ViewGroup) root).getChildAt(i), id, enabled);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePickedOfficerShowsAtOnceAndUsesTheStratagem() throws Exception {
        GameActivity activity = CityTouches.cityScreen();
        StratagemPickDialog chooser = chooser(activity);
        FromStart.click(shown(chooser.rootView, ViewIds.go_button, true), StratagemDialog.class);
        CityTouches.clickText(activity, "name_1");
        assertTrue(StartHarness.runUntil(() -> PopupView.getTopPopup() == chooser, 5000));
        FromStart.idle(300);

        assertNotNull(UiTestSupport.findText(chooser.rootView, "name_1"));
        View use = shown(chooser.rootView, ViewIds.enable_button, true);
        assertNotNull(use);
        FromStart.touchControl(use);
        UiTestSupport.pressFirst();
        // the stratagem (Fire attack, 2), the tile and the officer (name_1's key, 15)
        PacketBuffer sent = UiTestSupport.sent(23004);
        assertEquals(2, sent.readInt());
        assertEquals(14, sent.readInt());
        assertEquals(14, sent.readInt());
        assertEquals(15, sent.readLong());
    }
}
