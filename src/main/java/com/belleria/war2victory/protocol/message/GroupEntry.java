package com.belleria.war2victory.protocol.message;

/**
 * Plain data holder. All fields are public and default to zero or null.
 */
public final class GroupEntry {
    public int type;
    public int count;
    public String text;
    public long time;

    public GroupEntry() {
    }
}
