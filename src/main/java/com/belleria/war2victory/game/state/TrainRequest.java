package com.belleria.war2victory.game.state;

/**
 * One training order of TroopDetailPanel: the building's record id, the army type and how many to
 * train. Training handler 6 sends it as 3001 (now) or 3004 (automatic): the long first, then the
 * two ints.
 */
public final class TrainRequest {

    public long x;
    public int y;
    public int z;

    public TrainRequest(long cityId, int armyType, int quantity) {
        this.x = cityId;
        this.y = armyType;
        this.z = quantity;
    }
}
