/*
 * Public-field record that ItemListData fills field by field, one per item.
 */
package com.belleria.war2victory.net.packet;

public final class ItemEntry
{
    public String name;
    public int level;
    public long time;
    public int id;
    public long amount;
    public byte type;
    public long extra;
}
