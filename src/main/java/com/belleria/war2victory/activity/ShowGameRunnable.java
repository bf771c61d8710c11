/*
 * Posted to the UI thread by postShowGame. It refreshes the main UI, techs and building state,
 * starts the city transition, and registers the activity for game ticks last.
 */
package com.belleria.war2victory.activity;

import android.util.Log;

import com.belleria.war2victory.game.ui.mainui.MainUiManager;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.queue.TechManager;

final class ShowGameRunnable implements Runnable {

    final GameActivity instance;

    ShowGameRunnable(GameActivity instance) {
        this.instance = instance;
    }

    @Override
    public final void run() {
        Log.i("GameActivity", "showGame");
        GameActivity.clearMainUi();
        GameActivity.refreshMainUi();
        TechManager.getInstance().refreshTechs();
        MainUiManager.getInstance().refreshAll();
        // Called for its side effect: it creates the layer holder that enterBattleTransition and
        // later methods read through the field.
        instance.getGameState().getMapLayer();
        instance.enterBattleTransition();
        CityBuildingPanel.getInstance().updateExpandState();
        instance.registerListener();
    }

}
