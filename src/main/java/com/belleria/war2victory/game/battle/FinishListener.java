package com.belleria.war2victory.game.battle;

final class FinishListener implements ActionCallback
{
    final CityBuilding building;
    
    FinishListener(final CityBuilding building) {
        this.building = building;
    }
    
    @Override
    public final void onAction() {
        // Starts the building's animation when the callback fires.
        this.building.startAnimation();
    }
}
