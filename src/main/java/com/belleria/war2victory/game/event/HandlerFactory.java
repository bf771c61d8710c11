/*
 * Hands out one event handler per message type and reuses it on later calls. The first request for
 * a type builds a default handler from a fixed table. An EntryCache entry for that type may
 * replace it, and the result is cached in handlers.
 */
package com.belleria.war2victory.game.event;

import com.belleria.war2victory.game.common.EntryCache;
import java.util.HashMap;

public final class HandlerFactory {
    /**
     * Created on the first getInstance call and never replaced afterwards.
     */
    private static HandlerFactory instance = null;

    /**
     * Raw map from boxed message type to handler. An entry is added only after a lookup misses.
     */
    private final HashMap handlers = new HashMap();

    private final EntryCache config = EntryCache.getInstance();

    private HandlerFactory() {
    }

    public static HandlerFactory getInstance() {
        if (instance == null) {
            instance = new HandlerFactory();
        }

        return instance;
    }

    public final GameEventHandler getHandler(int messageType) {
        GameEventHandler gameHandler =
                (GameEventHandler) handlers.get(messageType);

        if (gameHandler == null) {
            // Type 0, types 7, 9, 10 and 11, and any type outside the table all get a
            // MarketEventHandler.
            switch (messageType) {
                case 0:
                    gameHandler = new MarketEventHandler();
                    break;
                case 1:
                    gameHandler = new TrainingEvent();
                    break;
                case 2:
                    gameHandler = new TreasureEventHandler();
                    break;
                case 3:
                    gameHandler = new OfficerEventHandler();
                    break;
                case 4:
                    gameHandler = new OfficerActionHandler();
                    break;
                case 5:
                    gameHandler = new AllianceEventHandler();
                    break;
                case 6:
                    gameHandler = new BuildingEventHandler();
                    break;
                case 8:
                    gameHandler = new ArmyGroupEvent();
                    break;
                case 12:
				gameHandler = new ChatEventHandler();
                    break;
                default:
                    gameHandler = new MarketEventHandler();
                    break;
            }

            // An EntryCache entry takes precedence over the table. For type 5, a non-null entry
            // replaces the new AllianceEventHandler before it is cached.
            if (config != null) {
                GameEventHandler cfgHandler = config.getEntry(messageType);

                if (cfgHandler != null) {
                    gameHandler = cfgHandler;
                }
            }

            handlers.put(messageType, gameHandler);
        }

        return gameHandler;
    }
}
