package com.belleria.war2victory.game.protocol.city.request;

/**
 * Page index of the troop move list (2006) to load, and the player's sync time sent with it.
 */
public final class TroopPageRequest {
    public int index;
    public long source;
}
