package com.belleria.war2victory.game.tabs;

import com.belleria.war2victory.engine.ThreadRunner;

import java.util.ArrayList;

public final class TabConfig {
    static ArrayList tabIds;
    
    /**
     * Null until TabParseHandler handles a fetch result; an empty list after a parse error.
     */
    public static ArrayList getTabIds() {
        return tabIds;
    }
    
    public final void requestTabs() {
        TabParseHandler handler = new TabParseHandler(this);
        ThreadRunner.getInstance().execute(new TabFetchTask(this, handler));
    }
}
