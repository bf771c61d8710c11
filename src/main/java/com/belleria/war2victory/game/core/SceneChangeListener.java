package com.belleria.war2victory.game.core;

/**
 * Told when the activity switches the game view to the map panel or to the map layer.
 */
public interface SceneChangeListener {

    public void onPanelShown();

    public void onMapLayerShown();
}
