/*
 * Holder for one sub-record. ArmyStartPacket fills rank, name and score and leaves id at 0.
 */
package com.belleria.war2victory.protocol.message;

public final class SubItem {
    public int rank;
    public long id;
    public String name;
    public int score;

    public SubItem() {
    }
}
