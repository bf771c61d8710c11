/*
 * Plain holder for one TargetRequest record: id, type, name, leader, member count, power and rank.
 */
package com.belleria.war2victory.protocol.message;

public final class TeamInfo {
    public int id;
    public int type;
    public String name;
    public String leader;
    public int memberCount;
    public int power;
    public int rank;

    public TeamInfo() {
    }
}
