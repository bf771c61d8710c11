package com.belleria.war2victory.core.net.building;

import java.util.ArrayList;

/**
 * One building that can be built on an empty slot, as the 17009 reply lists it: what it needs
 * (resources, techs, cimelia), its five costs and its build time in ms. level 0 means it cannot
 * be built any higher; locked 1 means it is locked for the player.
 */
public final class BuildTask {
    public int typeId;
    public String title;
    public String description;
    public int level;
    public long time;
    public byte locked;
    public ArrayList resourceReqs;
    public ArrayList techReqs;
    public ArrayList cimeliaReqs;
    public int costA;
    public int costB;
    public int costC;
    public int costD;
    public int costE;
}
