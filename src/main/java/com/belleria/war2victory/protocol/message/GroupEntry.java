/*
 * Plain holder for an id, a value, a text and a long remaining amount.
 */
package com.belleria.war2victory.protocol.message;

public final class GroupEntry {
    public int id;
    public int value;
    public String text;
    public long remaining;

    public GroupEntry() {
    }
}
