/*
 * Lazily created singleton that holds one item-selection listener and one reward listener. Each
 * getter builds a default on its first read while its field is null.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.game.ItemSelectionListener;
import com.belleria.war2victory.game.ui.item.RewardListener;
import com.belleria.war2victory.game.ui.trade.ShopTabs;

public final class GameHolder {
    private static GameHolder instance;
    private ItemSelectionListener screen;
    private RewardListener panel;

    public static GameHolder getInstance() {
        if (instance == null) {
            instance = new GameHolder();
        }
        return instance;
    }

    public final void setScreen(ItemSelectionListener screen) {
        this.screen = screen;
    }

    public final ItemSelectionListener getScreen() {
        if (screen == null) {
            // A new ShopTabs is used until setScreen is called, and setting null brings back a
            // fresh default on the next read.
            screen = new ShopTabs();
        }
        return screen;
    }

    public final RewardListener getPanel() {
        if (panel == null) {
            panel = new RewardListener();
        }
        return panel;
    }
}
