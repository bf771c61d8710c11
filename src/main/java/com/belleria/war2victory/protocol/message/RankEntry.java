/*
 * Plain holder with a kind byte, an id, a name and four int stats.
 */
package com.belleria.war2victory.protocol.message;

public final class RankEntry {
    public byte kind;
    public int id;
    public String name;
    public int level;
    public int score;
    public int power;
    public int rank;
}
