/*
 * Requests details for the facility whose itemId is set before sending (17012) and, on state 1,
 * decodes duration, city, state, eight resource costs, three nested lists and two rank bytes.
 * itemId must stay set until the reply arrives, because the name is looked up from it rather than
 * read from the reply.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.net.ProtocolTables;

import java.util.ArrayList;

/**
 * 设施建造详细信息
 * 
 * 
 */
public final class BuildingDetailProtocol extends ProtocolRequest {

	public BuildingDetailProtocol() {
		super();
		protocolId = 17012;
	}

	/**
	 * 设施编号
	 */
	public int itemId;

	/**
	 * 设施名称
	 */
	public String itemName;

	/**
	 * 持续时间，最小为1000
	 */
	public long duration;

	/**
	 * 城市字符串
	 */
	public String cityName;

	/**
	 * 当前建造状态
	 */
	public byte stateFlag;

	// 各个资源的花费
	public int amountA;
	public int amountE;

	public int amountB;
	public int amountF;

	public int amountC;
	public int amountG;

	public int amountD;
	public int amountH;

	/**
	 * 详细信息兵力信息列表长度
	 */
	public int infoCount;

	/**
	 * 详细信息兵力信息列表
	 */
	public ArrayList infoBlocks;

	/**
	 * 详细信息技能信息列表长度
	 */
	public int routeCount;

	/**
	 * 详细信息技能信息列表
	 */
	public ArrayList routeBlocks;

	/**
	 * 详细信息路径信息列表长度
	 */
	public int pathCount;

	/**
	 * 详细信息路径信息列表
	 */
	public ArrayList pathNodes;

	/**
	 * 当前等级
	 */
	public byte rankA;

	/**
	 * 最高等级
	 */
	public byte rankB;

	@Override
	public final PacketBuffer buildPayload() {
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeInt(itemId);
		return buffer;
	}

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		switch (stateCode) {
		case 1:
			itemName = ProtocolTables.getItemName(itemId);
			duration = buffer.readUnsignedInt();
			// Durations of 1000 or less become 1000, so 0 and 250 both read as 1000.
			if (duration <= 1000) {
				duration = 1000;
			}
			cityName = buffer.readString("UTF-8");
			stateFlag = buffer.readByte();
			// Costs arrive as single unsigned bytes in the order A, E, B, F, C, G, D, H, which
			// differs from the declaration order.
			amountA = buffer.readUnsignedByte();
			amountE = buffer.readUnsignedByte();
			amountB = buffer.readUnsignedByte();
			amountF = buffer.readUnsignedByte();
			amountC = buffer.readUnsignedByte();
			amountG = buffer.readUnsignedByte();
			amountD = buffer.readUnsignedByte();
			amountH = buffer.readUnsignedByte();

			// List lengths are unsigned bytes, so each list holds 0 to 255 entries.
			infoCount = buffer.readUnsignedByte();
			infoBlocks = new ArrayList(infoCount);
			for (int i = 0; i < infoCount; i++) {
				final ArmyInfoBlock infoBlock = new ArmyInfoBlock(buffer);
				infoBlocks.add(infoBlock);
			}
			routeCount = buffer.readUnsignedByte();
			routeBlocks = new ArrayList();
			for (int i = 0; i < routeCount; i++) {
				final ArmyRouteBlock routeBlock = new ArmyRouteBlock(buffer);
				routeBlocks.add(routeBlock);
			}
			pathCount = buffer.readUnsignedByte();
			pathNodes = new ArrayList();
			for (int i = 0; i < pathCount; i++) {
				final ArmyRouteNode pathNode = new ArmyRouteNode();
				// Path nodes use the standard layout, without the extra flag the army report
				// carries.
				pathNode.readStandard(buffer);
				pathNodes.add(pathNode);
			}
			// Both ranks are read as signed bytes.
			rankA = buffer.readByte();
			rankB = buffer.readByte();
			break;
		default:
			break;
		}
	}
}
