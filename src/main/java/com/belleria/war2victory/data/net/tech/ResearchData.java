package com.belleria.war2victory.data.net.tech;

import java.util.ArrayList;

/**
 * One tech of the research list in the 4001 reply: its level now, what the next level needs and
 * the five resource costs (resources 0 to 4).
 */
public final class ResearchData {
    public int techId;
    public int iconId;
    public int index;
    public String name;
    public String description;
    public int level;
    /** The alert mark shows while level is above this. */
    public int levelLimit;
    /** 1 once the tech has reached its top level; its requirements are then not shown. */
    public int maxed;
    public ArrayList buildingRequirements;
    public ArrayList techRequirements;
    public ArrayList treasureRequirements;
    public int resourceCost0;
    public int resourceCost1;
    public int resourceCost2;
    public int resourceCost3;
    public int resourceCost4;
}
