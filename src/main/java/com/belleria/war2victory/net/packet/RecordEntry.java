/*
 * Public-field record that AutoPlayData fills; fields are declared in the order they are read.
 */
package com.belleria.war2victory.net.packet;

public final class RecordEntry
{
    public long start;
    public String content;
    public int state;
    public String title;
    public int level;
    public int id;
    public long time;
    public long end;
}
