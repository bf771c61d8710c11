/*
 * One row of an OwnerListReply (kind, level, name and a long amount), holding its reply.
 */
package com.belleria.war2victory.net.protocol.city;

public final class OwnerEntry {
    public int kind;
    public int level;
    public String name;
    public long amount;

    final OwnerListReply owner;

    public OwnerEntry(OwnerListReply owner) {
        this.owner = owner;
    }

}
