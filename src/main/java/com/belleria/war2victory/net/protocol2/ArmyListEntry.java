/*
 * Holds one army row that ArmyListProtocol reads, with a reference to the protocol instance that
 * created it.
 */
package com.belleria.war2victory.net.protocol2;

public final class ArmyListEntry {
    final ArmyListProtocol owner;
    public int id;
    public int level;
    public String name;
    public int power;
    public String guild;

    public ArmyListEntry(ArmyListProtocol armyListProtocol) {
        owner = armyListProtocol;
    }
}
