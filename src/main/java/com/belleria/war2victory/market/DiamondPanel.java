package com.belleria.war2victory.market;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.game.ui.trade.TreasureWindow;

public final class DiamondPanel extends TreasureWindow {
    private DiamondPage page;

    public DiamondPanel(int id) {
        super(id);
    }

    /**
     * The window's tabs: a fresh DiamondPage first, then the treasure tabs.
     */
    @Override
    protected final void createTabs() {
        page = new DiamondPage(GameActivity.instance);
        addTab(page);
        super.createTabs();
    }
}
