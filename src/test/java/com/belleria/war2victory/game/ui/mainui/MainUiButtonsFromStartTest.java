package com.belleria.war2victory.game.ui.mainui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belleria.war2victory.GameActivityMI;
import com.belleria.war2victory.StartHarness;
import com.belleria.war2victory.ViewIds;
import com.belleria.war2victory.game.battle.CityTapsTest;
import com.belleria.war2victory.game.battle.WorldMapTilesTest;
import com.belleria.war2victory.game.battle.WorldMapView;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.ui.FromStart;
import com.belleria.war2victory.game.ui.cityinfo.EconomyDialog;
import com.belleria.war2victory.game.ui.dialog3.TaskPage;
import com.belleria.war2victory.game.ui.popup.PopupView;
import com.belleria.war2victory.game.ui.tileinfo.TransferDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * From the start, a finger on each picture button of the main UI: the main menu's toggle folds
 * its items away and back, the player button opens the
 * player window, the side panel's button the city information (2001, 2003, 11027), the world
 * map's map button the transfer window (14008), and on the legion screen the menu button goes back
 * to the city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainUiButtonsFromStartTest {

    @After
    public void tearDown() throws Exception {
        FromStart.idle(3000);
        StartHarness.reset();
    }

    /** Touches the finger-size button; the window of type it opens, which its close button closes. */
    private static void opens(View button, Class<? extends PopupView> type) throws Exception {
        FromStart.touchControl(button);
        FromStart.touch(FromStart.await(type).closeButton);
        assertFalse(PopupView.isPopupShown());
    }

    @Test
    public void eachPictureButtonTakesATouchAndDoesItsJob() throws Exception {
        GameActivityMI activity = FromStart.mainScreen();
        // the main menu's toggle folds the menu's items away and a second touch brings them back
        View toggle = MainUiManager.getInstance().menu.getToggleButton();
        FromStart.assertWhole(toggle);
        FromStart.touchControl(toggle);
        assertFalse(MainUiManager.getInstance().menu.getItemView(0).isShown());
        FromStart.touchControl(toggle);
        assertTrue(MainUiManager.getInstance().menu.getItemView(0).isShown());
        opens(FromStart.mainView(ViewIds.playerInfoButton), TaskPage.class);
        opens(FromStart.mainView(ViewIds.go), EconomyDialog.class);

        // the mode toggle twice: the world map
        assertTrue(WorldMapTilesTest.worldMap(activity) instanceof WorldMapView);
        opens(FromStart.mainView(ViewIds.map_scene_button), TransferDialog.class);

        // the capital tile: the legion screen, whose menu button goes back to the city
        CityTapsTest.tap(activity, 400 - 107, 240 + 54);
        assertTrue(StartHarness.runUntil(() -> activity.getCurrentScene() instanceof LegionBuildingScreen, 10000));
        FromStart.touchControl(FromStart.mainView(ViewIds.menu_button));
        assertSame(activity.getGameState().getCityLayer(), activity.getCurrentScene());
        assertFalse(FromStart.mainView(ViewIds.menu_button).isShown());
    }
}
