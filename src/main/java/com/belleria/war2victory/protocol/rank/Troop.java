/*
 * One troop record read by TroopList: id, name, level and power.
 */
package com.belleria.war2victory.protocol.rank;

public final class Troop {
    public int id;
    public String name;
    public int level;
    public int power;
}
