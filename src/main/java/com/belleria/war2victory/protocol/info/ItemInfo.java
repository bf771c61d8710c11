/*
 * Holds one item record as PageListProtocol decodes it, with the fields declared in wire order.
 */
package com.belleria.war2victory.protocol.info;

public final class ItemInfo extends InfoBase {
    public long id;
    public String name;
    public int count;
    public String desc;
    public long expireTime;
    public byte quality;
    public byte level;
}
