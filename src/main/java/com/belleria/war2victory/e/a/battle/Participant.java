/*
 * Plain holder for one entry that BattleInfo fills as value, name, then slot.
 */
package com.belleria.war2victory.e.a.battle;

public final class Participant {
    public short slot;
    public String name;
    public long value;
}
