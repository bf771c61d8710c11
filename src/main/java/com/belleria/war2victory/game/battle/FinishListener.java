/*
 * Progress callback that starts the building's animation when onFinish is called.
 */
package com.belleria.war2victory.game.battle;

final class FinishListener implements ProgressCallback
{
    final CityBuilding building;
    
    FinishListener(final CityBuilding building) {
        this.building = building;
    }
    
    @Override
    public final void onFinish() {
        this.building.startAnimation();
    }
}
