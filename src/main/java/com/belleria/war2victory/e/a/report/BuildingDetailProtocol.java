package com.belleria.war2victory.e.a.report;

import com.framework.network.io.buffer.ByteBuffer;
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
	public final ByteBuffer buildPayload() {
		final ByteBuffer buffer = super.buildPayload();
		// Sends only itemId; the reply is interpreted against this same id.
		buffer.put(itemId);
		return buffer;
	}

	@Override
	public final void parseResponse(final ByteBuffer buffer) {
		switch (stateCode) {
		case 1:
			// itemName is looked up locally from the itemId that was sent in the request.
			itemName = ProtocolTables.getItemName(itemId);
			duration = buffer.getUnsignedInt();
			// Durations of 1000 or less become 1000, so 0 and 800 both read as 1000.
			if (duration <= 1000) {
				duration = 1000;
			}
			cityName = buffer.getString("UTF-8");
			stateFlag = buffer.get();
			// The eight amounts arrive interleaved as A, E, B, F, C, G, D, H, matching the pairs
			// declared above.
			amountA = buffer.getUnsignedByte();
			amountE = buffer.getUnsignedByte();
			amountB = buffer.getUnsignedByte();
			amountF = buffer.getUnsignedByte();
			amountC = buffer.getUnsignedByte();
			amountG = buffer.getUnsignedByte();
			amountD = buffer.getUnsignedByte();
			amountH = buffer.getUnsignedByte();

			// All three list counts here are unsigned bytes, so each list holds 0 to 255 entries.
			infoCount = buffer.getUnsignedByte();
			infoBlocks = new ArrayList(infoCount);
			for (int i = 0; i < infoCount; i++) {
				final ArmyInfoBlock infoBlock = new ArmyInfoBlock(buffer);
				infoBlocks.add(infoBlock);
			}
			routeCount = buffer.getUnsignedByte();
			routeBlocks = new ArrayList();
			for (int i = 0; i < routeCount; i++) {
				final ArmyRouteBlock routeBlock = new ArmyRouteBlock(buffer);
				routeBlocks.add(routeBlock);
			}
			pathCount = buffer.getUnsignedByte();
			pathNodes = new ArrayList();
			for (int i = 0; i < pathCount; i++) {
				final ArmyRouteNode pathNode = new ArmyRouteNode();
				// Path nodes use the standard layout, without the extra-byte flag.
				pathNode.readStandard(buffer);
				pathNodes.add(pathNode);
			}
			// The current and highest ranks close the body as signed bytes.
			rankA = buffer.get();
			rankB = buffer.get();
			break;
		default:
			break;
		}
	}
}
