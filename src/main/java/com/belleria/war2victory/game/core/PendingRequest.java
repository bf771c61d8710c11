package com.belleria.war2victory.game.core;

/**
 * A request the activity holds back until the resources are ready; while one is held, onReady only
 * marks the activity ready instead of entering the state manager.
 */
public interface PendingRequest {
}
