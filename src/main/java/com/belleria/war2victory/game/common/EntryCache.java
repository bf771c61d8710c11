/*
 * Lazily created singleton that maps integer ids to game event handlers.
 */
package com.belleria.war2victory.game.common;

import com.belleria.war2victory.game.event.GameEventHandler;
import java.util.Map;

public final class EntryCache {
    private static EntryCache instance;
    private Map entries;

    private EntryCache() {}

    public static EntryCache getInstance() {
        if (instance == null) {
            instance = new EntryCache();
        }
        return instance;
    }

    public final GameEventHandler getEntry(int id) {
        // The id is boxed to Integer for the lookup, and an unset map or an unknown id gives null.
        return entries != null ? (GameEventHandler)entries.get(id) : null;
    }
}
