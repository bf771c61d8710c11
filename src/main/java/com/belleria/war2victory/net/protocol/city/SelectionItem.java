/*
 * One row of a SelectionReply (long key, title, level, kind byte and note), holding its reply.
 */
package com.belleria.war2victory.net.protocol.city;

public final class SelectionItem {

    public long key;
    public String title;
    public int level;
    public byte kind;
    public String note;
    final SelectionReply owner;

    public SelectionItem(SelectionReply owner) {
        this.owner = owner;
    }
}
