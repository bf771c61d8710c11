/*
 * Holds one resource row that ResourceListProtocol reads, with a reference to the protocol that
 * built it.
 */
package com.belleria.war2victory.net.protocol2;

public final class ResourceEntry {
    final ResourceListProtocol owner;
    public long id;
    public String name;
    public long amount;

    public ResourceEntry(ResourceListProtocol resourceListProtocol) {
        owner = resourceListProtocol;
    }
}
