/*
 * Decodes twelve ints in a fixed order into the player's level, experience, combat stats and
 * resources.
 */
package com.belleria.war2victory.net.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PlayerStats extends ProtocolRequest {
	public int level;
	public int exp;
	public int attack;
	public int defense;
	public int speed;
	public int hp;
	public int mp;
	public int gold;
	public int wood;
	public int stone;
	public int food;
	public int population;
	public PlayerStats() {
		protocolId = 11039;
	}

	@Override
	public final void parseResponse(PacketBuffer packet) {

		// This parse does not check stateCode, so every reply is read as the twelve-int body.
		// Reordering these reads would misassign every value after the change.
		this.level = packet.readInt();
		this.exp = packet.readInt();
		this.attack = packet.readInt();
		this.defense = packet.readInt();
		this.speed = packet.readInt();
		this.hp = packet.readInt();
		this.mp = packet.readInt();
		this.gold = packet.readInt();
		this.wood = packet.readInt();
		this.stone = packet.readInt();
		this.food = packet.readInt();
		this.population = packet.readInt();
	}

}
