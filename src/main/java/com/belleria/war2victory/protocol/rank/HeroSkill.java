package com.belleria.war2victory.protocol.rank;

/**
 * Skill record shared by HeroInfo and ArmyList, read in field order.
 */
public final class HeroSkill {
    public String name;
    public int level;
    public String desc;
    public int value;
    public byte state;
}
