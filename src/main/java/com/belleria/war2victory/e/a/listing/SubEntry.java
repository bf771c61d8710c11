/*
 * Plain holder for one row of DetailReply's entries, filled field by field by that parser.
 */
package com.belleria.war2victory.e.a.listing;

public final class SubEntry {
    public long id;
    public String title;
    public byte status;
    public String detail;
    public int amount;
    public int cost;
    public byte flag;
}
