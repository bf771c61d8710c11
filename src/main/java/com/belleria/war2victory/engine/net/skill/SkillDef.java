package com.belleria.war2victory.engine.net.skill;

/**
 * One row of the skill definition table held by ProtocolTables; rows are 1-based by skill id.
 */
public final class SkillDef {
	public String name;
}
