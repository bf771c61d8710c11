package com.belleria.war2victory.game.state;

import com.belleria.war2victory.core.net.building.CimeliaRequirement;

/**
 * Pairs a CimeliaRequirement with UI flags; a new option starts enabled, unlocked and unpinned.
 */
public final class ChannelOptionDetail extends ChannelOptionBase {
	public CimeliaRequirement config;
	
	public boolean selected;
	public boolean enabled = true;
	
	public boolean locked = false;
	
	public boolean pinned = false;
}
