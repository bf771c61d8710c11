package com.belleria.war2victory.game.tabs;

import com.belleria.war2victory.core.ThreadPool;

import java.util.ArrayList;

public final class TabConfig {
    static ArrayList tabIds;

    /**
     * Where the tab list is fetched from; a test run points it at loopback.
     */
    public static String url = "http://tabs.example/android.xml";
    
    /**
     * Null until TabParseHandler handles a fetch result; an empty list after a parse error.
     */
    public static ArrayList getTabIds() {
        return tabIds;
    }
    
    public final void requestTabs() {
        TabParseHandler handler = new TabParseHandler(this);
        ThreadPool.getInstance().execute(new TabFetchTask(this, handler));
    }
}
