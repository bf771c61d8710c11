package com.belleria.war2victory.activity;

import android.util.Log;

import com.belleria.war2victory.game.ui.FlowController;
import com.belleria.war2victory.game.ui.mainui.building.CityBuildingPanel;
import com.belleria.war2victory.game.ui.queue.TechManager;

final class ShowGameTipTask implements Runnable {

    final GameActivity activity;

    ShowGameTipTask(GameActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the start-up steps in a fixed order: the main UI is cleared and rebuilt first, techs
     * and the controller refresh next, then the battle transition and listeners, the startup
     * protocols (the intel lists 19007 and 19008, which the task lists read), and the tip starts
     * last.
     */
    @Override
    public final void run() {
        Log.i("GameActivity", "showGameAndStartTip");
        GameActivity.clearMainUi();
        GameActivity.refreshMainUi();
        TechManager.getInstance().refreshTechs();
        this.activity.getGameState().reloadLayers();
        this.activity.enterBattleTransition();
        CityBuildingPanel.getInstance().updateExpandState();
        this.activity.registerListener();
        FlowController.start();
        this.activity.tryShowInfo();
    }
}
