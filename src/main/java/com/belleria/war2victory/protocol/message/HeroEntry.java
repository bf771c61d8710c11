package com.belleria.war2victory.protocol.message;

/**
 * One hero row of HeroResponse, in wire order.
 */
public final class HeroEntry {
    public int id;
    public int level;
    public int star;
    public String name;
    public int attack;
    public int defense;
    public String skill;
    public int power;
}
