/*
 * Holds one city row as public fields with no behaviour: position, status, power, the owner and
 * alliance names, and troop, defense and resource values.
 */
package com.belleria.war2victory.e.a.battle;

/**
 * One city row of RecordList, in wire order.
 */
public final class CityRecord {
    public long id;
    public int kind;
    public int level;
    public int posX;
    public int posY;
    public int status;
    public int power;
    public String name;
    public String ownerName;
    public String allianceName;
    public String description;
    public int troops;
    public int defense;
    public int resource;
}
