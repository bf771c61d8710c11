/*
 * Holds a start and end time together with a CityBuilding.
 */
package com.belleria.war2victory.game.siege.data;

import com.belleria.war2victory.game.battle.CityBuilding;

public final class Span {

    public long startTime;
    public long endTime;

    public CityBuilding unit;
}
