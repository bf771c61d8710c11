package com.belleria.war2victory.data.net.city;

/**
 * The city a siege exit is asked for; SiegeExitPopup hands its id to SiegeExitTask.
 */
public final class CityTarget {
	public long targetId;
}
