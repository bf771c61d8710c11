package com.belleria.war2victory.market;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.trade.TreasureWindow;

public final class DiamondPanel extends TreasureWindow {
    private DiamondPage page;

    public DiamondPanel(int id) {
        super(id);
    }

    /**
     * Each start adds a fresh DiamondPage before super.onStart runs.
     */
    @Override
    protected final void onStart() {
        page = new DiamondPage(GameActivity.instance);
        addTab(page);
        super.onStart();
    }
}
