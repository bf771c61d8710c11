/*
 * Owns the game's map, city, HUD, world and shop layers, plus a dialog screen and a troop tracker,
 * creating each one on first request and keeping it until it is reset. Five getters use
 * double-checked locking on one shared lock so concurrent callers get a single instance; the
 * dialog and tracker getters create without locking. reloadLayers and resumeLayers act only on
 * layers that already exist, so they never build a layer that has not been asked for.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingPanel;
import com.belleria.war2victory.game.legionbuilding.LegionBuildingScreen;
import com.belleria.war2victory.game.ui.building.BuildQueueManager;

/**
 * 管理图层
 */
public final class LayerHolder {

    private CityMapView cityLayer;
    private MapLayer mapLayer;
    private BattlePanel hudLayer;
    private WorldMapView panel;
    private LegionBuildingPanel shopLayer;
    private LegionBuildingScreen dialogLayer;
    private TroopTracker troopTracker;
    private Object lock;

    public LayerHolder() {
        lock = new Object();
    }

    public final CityMapView getCityLayer() {
        if (cityLayer == null) {
            synchronized (lock) {
                // The second check inside the lock stops a caller that waited on the lock from
                // building a second instance.
                if (cityLayer == null) {
                    cityLayer = new CityMapView();
                }
            }
        }

        return cityLayer;
    }

    public final MapLayer getMapLayer() {
        if (mapLayer == null) {
            synchronized (lock) {
                if (mapLayer == null) {
                    mapLayer = new MapLayer();
                }
            }
        }

        return mapLayer;
    }

    public final BattlePanel getHudLayer() {
        if (hudLayer == null) {
            synchronized (lock) {
                if (hudLayer == null) {
                    hudLayer = new BattlePanel();
                }
            }
        }

        return hudLayer;
    }

    public final WorldMapView getPanel() {
        if (panel == null) {
            synchronized (lock) {
                if (panel == null) {
                    panel = new WorldMapView();
                }
            }
        }

        return panel;
    }

    public final LegionBuildingPanel getShopLayer() {
        if (shopLayer == null) {
            synchronized (lock) {
                if (shopLayer == null) {
                    shopLayer = new LegionBuildingPanel();
                }
            }
        }

        return shopLayer;
    }

    public final void resumeLayers() {
        // Both layers must already exist, so the getters below return them rather than creating
        // them.
        if (cityLayer != null && mapLayer != null) {
            getCityLayer().onResume();
            getMapLayer().onResume();
        }
    }

    public final TroopTracker getTroopTracker() {
        if (troopTracker == null) {
            troopTracker = new TroopTracker();
        }

        return troopTracker;
    }

    public final LegionBuildingScreen getDialogLayer() {
        if (dialogLayer == null) {
            dialogLayer = new LegionBuildingScreen();
        }

        return dialogLayer;
    }

    public final void resetHudLayer() {
        // The next getHudLayer call builds a fresh BattlePanel.
        hudLayer = null;
    }

    /**
     * 重置所有图层
     */
    public final void reloadLayers() {
        // The build queue is emptied before the layers reload their content.
        BuildQueueManager.getInstance().clearQueue();

        // rebuild resources
        if (cityLayer != null) {
            getCityLayer().release();
            // The same instance is released and then refilled, so references to it held elsewhere
            // stay in use.
            getCityLayer().addPlayerCity();
        }
        if (mapLayer != null) {
            getMapLayer().release();
            getMapLayer().initCastle();
        }

    }

    /**
     * Asks the game view for a redraw, e.g. after a popup opened over the layers.
     */
    public final void markDirty() {
        // Does nothing before the activity or its game view exists; postInvalidate may be called
        // from outside the UI thread.
        if (GameActivity.instance != null && GameActivity.instance.gameView != null) {
            GameActivity.instance.gameView.postInvalidate();
        }
    }
}
