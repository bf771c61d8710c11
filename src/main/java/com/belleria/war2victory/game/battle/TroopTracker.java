package com.belleria.war2victory.game.battle;

import java.util.HashSet;

/**
 * The troops sent home on this client, marked once the server confirms the recall.
 */
public final class TroopTracker {

    private final HashSet returning = new HashSet();

    public final synchronized void markReturning(long troopId) {
        returning.add(Long.valueOf(troopId));
    }
}
