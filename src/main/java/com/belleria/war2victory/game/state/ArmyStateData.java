package com.belleria.war2victory.game.state;

/**
 * An army's id and map position, as sent by ArmyPacket.
 */
public final class ArmyStateData {
	public long id;
	public int x;
	public int y;
}
