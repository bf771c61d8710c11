/*
 * Public-field record filled by BattleListResponse; time and expire are read only for kind 1
 * entries.
 */
package com.belleria.war2victory.net.packet;

public final class BattleEntry
{
    public byte kind;
    public long time;
    public long expire;
    public int id;
    public String name;
    public byte state;
    public String note;
    public int rank;
    public int score;
    public int bonus;
}
