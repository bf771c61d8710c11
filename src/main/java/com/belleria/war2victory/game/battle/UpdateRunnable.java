/*
 * Runnable that, when run, takes the map layer from the running activity's game state and calls
 * its requestLevel method.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.activity.GameActivity;

final class UpdateRunnable implements Runnable
{
    final CityBuilding building;
    
    UpdateRunnable(final CityBuilding building) {
        this.building = building;
    }
    
    @Override
    public final void run() {
        final MapLayer mapLayer = GameActivity.instance.gameState.getMapLayer();
        final int level = this.building.data.level;
        mapLayer.requestLevel();
    }
}
