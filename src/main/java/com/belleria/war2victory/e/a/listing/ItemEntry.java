/*
 * Holds one item row filled by ItemListReply; valid starts false, and that parser never sets it
 * true.
 */
package com.belleria.war2victory.e.a.listing;

public final class ItemEntry {
    public byte rank;
    public int score;
    public int power;
    public int cost;
    public byte tier;
    public byte stars;
    public long expireTime;
    public String label;
    public boolean valid = false;
}
