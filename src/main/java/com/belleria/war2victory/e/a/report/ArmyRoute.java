/*
 * Decodes one march route from a 17009 reply and judges it against the player's current stocks
 * from ResourceManager. Two flags result: restricted when any of stocks 1, 3, 0 or 2 is below the
 * amount the route requires, and available, which turns false when stock 5 falls short or any
 * nested info block, skill block or path node fails its own check. Each value is read before its
 * check, so the bytes consumed never depend on the outcome.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.state.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public final class ArmyRoute {

	public ArmyRoute(PacketBuffer buffer) {
		routeId = buffer.readUnsignedByte();
		type = buffer.readByte();
		timestamp = buffer.readUnsignedInt();
		level = buffer.readByte();
		name = buffer.readString("UTF-8");
		title = buffer.readString("UTF-8");

		// Field initializers run before this constructor body, so each route starts with available
		// true and restricted false; once a check sets a flag, the guards skip later stock lookups
		// but never the reads.
		requiredStock1 = buffer.readUnsignedByte();
		if (!restricted) {
			restricted = requiredStock1 > ResourceManager.getInstance()
					.getStock(1);
		}
		requiredStock3 = buffer.readUnsignedByte();
		if (!restricted) {
			restricted = requiredStock3 > ResourceManager.getInstance()
					.getStock(3);
		}

		// Stock 5 feeds available rather than restricted: requiring 7 while holding 6 makes the
		// route unavailable.
		requiredStock5 = buffer.readUnsignedByte();
		if (available) {
			available = !(requiredStock5 > ResourceManager.getInstance()
					.getStock(5));
		}

		requiredStock0 = buffer.readUnsignedByte();
		if (!restricted) {
			restricted = requiredStock0 > ResourceManager.getInstance()
					.getStock(0);
		}
		requiredStock2 = buffer.readUnsignedByte();
		if (!restricted) {
			restricted = requiredStock2 > ResourceManager.getInstance()
					.getStock(2);
		}

		nodeCount = buffer.readByte();
		infoBlocks = new ArrayList(nodeCount);
		for (int i = 0; i < nodeCount; i++) {
			ArmyInfoBlock block = new ArmyInfoBlock(buffer);
			infoBlocks.add(block);
			// An info block whose count exceeds its limit, for example 4 against 3, makes the
			// route unavailable.
			if (available) {
				available = !(block.count > block.limit);
			}
		}
		blockCount = buffer.readByte();
		routeBlocks = new ArrayList(blockCount);
		for (int i = 0; i < blockCount; i++) {
			ArmyRouteBlock block = new ArmyRouteBlock(buffer);
			routeBlocks.add(block);
			// A skill block makes the route unavailable when its maxLevel is above its level, e.g.
			// maxLevel 5 at level 2.
			if (available) {
				available = !(block.maxLevel > block.level);
			}
		}
		pathCount = buffer.readByte();
		pathNodes = new ArrayList(pathCount);
		for (int i = 0; i < pathCount; i++) {
			ArmyRouteNode node = new ArmyRouteNode();
			// Path nodes here use the standard layout; one whose capacity exceeds its count makes
			// the route unavailable.
			node.readStandard(buffer);
			pathNodes.add(node);
			if (available) {
				available = !(node.capacity > node.count);
			}
		}
	}

	public int routeId;

	public byte type;

	public long timestamp;

	public byte level;

	public String name;

	public String title;

	public boolean available = true;

	public boolean restricted = false;

	public int requiredStock1;

	public int requiredStock3;

	public int requiredStock5;

	public int requiredStock0;

	public int requiredStock2;

	public byte nodeCount;

	public List infoBlocks;

	public byte blockCount;

	public List routeBlocks;

	public byte pathCount;

	public List pathNodes;

}
