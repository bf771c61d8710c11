package com.belleria.war2victory.net.packet;

/**
 * One task row from TaskConfig. Its kind decides where it lands in the tasks list.
 */
public final class TaskSelection
{
    public long id;
    public String name;
    public byte kind;
    public String text;
    public int level;
    public byte state;
    public long expireTime;
    public byte visible;
    public long endTime;
    public int cost;
    public int amount;
    public int rank;
    // iconKey is read by ItemListAdapter2 and SelectableAdapter; the TaskConfig reads do not fill
    // it.
    public String iconKey;
    public long remaining;
    public long value;
}
