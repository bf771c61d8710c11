/*
 * Plain holder for a reward record: a kind byte, two strings and seven int values, with no
 * behavior.
 */
package com.belleria.war2victory.protocol.message;

public final class RewardEntry {
    public int id;
    public int quality;
    public int durability;
    public byte kind;
    public String label;
    public int price;
    public int amount;
    public String name;
    public int extra;
    public int level;

    public RewardEntry() {
    }
}
