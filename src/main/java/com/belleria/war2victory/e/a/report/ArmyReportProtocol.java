/*
 * Builds request 17007 from a report entry and decodes the army report that comes back. setEntry
 * must run before sending, because buildPayload writes only the copied recordId, itemId and count.
 * The reply layout depends on stateCode: 0 carries just a slot and an army id, 1 carries the full
 * march record with optional army and hero sections, and any other code leaves every field as it
 * was. The nested lists are decoded by ArmyInfoBlock, ArmyRouteBlock and ArmyRouteNode in its
 * extended layout, so every read must consume bytes in exact wire order.
 */
package com.belleria.war2victory.e.a.report;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * 定时器设施状况
 * 
 * 
 */
public final class ArmyReportProtocol extends ProtocolRequest {

	public ArmyReportProtocol() {
		super();
		protocolId = 17007;
	}

	// 三个入参
	/**
	 * 报告ID
	 */
	public long recordId;

	/**
	 * 编號
	 */
	public int itemId;

	/**
	 * 物品剩余数量
	 */
	public int count;

	public ReportEntry report;

	/**
	 * Copies the three values the request sends and keeps the entry itself in report; later edits
	 * to the entry do not change the copied values.
	 */
	public final void setEntry(ReportEntry e) {
		recordId = e.recordId;
		itemId = e.itemId;
		count = e.count;
		report = e;
	}

	@Override
	public final PacketBuffer buildPayload() {
		// Appends the record id as 8 bytes, then item id and count as 4-byte ints, after whatever
		// the base class writes.
		final PacketBuffer buffer = super.buildPayload();
		buffer.writeLong(recordId);
		buffer.writeInt(itemId);
		buffer.writeInt(count);
		return buffer;
	}

	/**
	 * 索引
	 */
	public int slot;

	/**
	 * 军队ID
	 */
	public int armyId;

	/**
	 * 军队类型
	 */
	public int kind;

	/**
	 * 起始点行军时间
	 */
	public long startTime;

	/**
	 * 结束点行军时间
	 */
	public long endTime;

	/**
	 * 目标城池的名字
	 */
	public String cityName;

	/**
	 * 是否有部队信息
	 */
	public byte hasArmy;

	/**
	 * 部队总带兵数量
	 */
	public int commander;

	/**
	 * 部队总攻击力
	 */
	public int attack;

	/**
	 * 部队总防御力
	 */
	public int defense;

	/**
	 * 部队总士气力
	 */
	public int morale;

	/**
	 * 部队总携带粮食
	 */
	public int supplies;

	/**
	 * 部队信息（兵力信息列表长度）
	 */
	public byte infoCount;

	/**
	 * 部队信息（兵力信息列表）
	 */
	public ArrayList infoBlocks;

	/**
	 * 部队信息（技能信息列表长度）
	 */
	public byte routeCount;

	/**
	 * 部队信息（技能信息列表）
	 */
	public ArrayList routeBlocks;

	/**
	 * 部队信息（路径信息列表长度）
	 */
	public byte pathCount;

	/**
	 * 部队信息（路径信息列表）
	 */
	public ArrayList pathNodes;

	/**
	 * 部队的备注名称
	 */
	public String armyName;

	/**
	 * 行军时间，不超过1000时按4000处理
	 */
	public long marchTime;

	/**
	 * 是否有武将信息
	 */
	public byte heroFlag;

	/**
	 * 武将信息（武将ID）
	 */
	public int heroId;

	/**
	 * 武将信息（武将等级）
	 */
	public int heroLevel;

	/**
	 * 武将信息（带兵数量）
	 */
	public int heroCount;

	/**
	 * 武将信息（防御力）
	 */
	public int heroDefense;

	/**
	 * 武将信息（总士气）
	 */
	public int heroMorale;

	/**
	 * 武将信息（回去时间），不超过1000时按4000处理
	 */
	public long backTime;

	@Override
	public final void parseResponse(final PacketBuffer buffer) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(protocolId);
		switch (stateCode) {
		// State 0 carries only the slot and army id; kind, the times and all optional sections
		// keep their previous values.
		case 0:
			slot = buffer.readUnsignedByte();
			armyId = buffer.readUnsignedByte();
			break;
		case 1:
			slot = buffer.readUnsignedByte();
			kind = buffer.readUnsignedByte();
			// Start and end times are read as unsigned 32-bit values into longs, so values above
			// the int range stay positive.
			startTime = buffer.readUnsignedInt();
			endTime = buffer.readUnsignedInt();
			armyId = buffer.readUnsignedByte();
			cityName = buffer.readString("UTF-8");
			hasArmy = buffer.readByte();
			// The army section is present only when this flag byte is exactly 1; any other value
			// skips straight to the hero flag and leaves the army fields and lists as before.
			if (hasArmy == 1) {
				commander = buffer.readUnsignedByte();
				attack = buffer.readUnsignedByte();
				defense = buffer.readUnsignedByte();
				morale = buffer.readUnsignedByte();
				supplies = buffer.readUnsignedByte();

				infoCount = buffer.readByte();
				infoBlocks = new ArrayList(infoCount);
				for (int i = 0; i < infoCount; i++) {
					final ArmyInfoBlock infoBlock = new ArmyInfoBlock(buffer);
					infoBlocks.add(infoBlock);
				}
				routeCount = buffer.readByte();
				routeBlocks = new ArrayList(routeCount);
				for (int i = 0; i < routeCount; i++) {
					final ArmyRouteBlock routeBlock = new ArmyRouteBlock(buffer);
					routeBlocks.add(routeBlock);
				}
				pathCount = buffer.readByte();
				pathNodes = new ArrayList(pathCount);
				for (int i = 0; i < pathCount; i++) {
					final ArmyRouteNode pathNode = new ArmyRouteNode();
					pathNode.readExtended(buffer);
					pathNodes.add(pathNode);
				}
				armyName = buffer.readString("UTF-8");
				marchTime = buffer.readUnsignedInt();
				// Short marches are stretched to 4000 and both endpoints move later by the
				// difference, e.g. marchTime 600 with start 10000 and end 10600 becomes start
				// 13400, end 14000, marchTime 4000.
				if (marchTime <= 1000) {
					startTime += 4000 - marchTime;
					endTime += 4000 - marchTime;
					marchTime = 4000;
				}
			}
			// The hero section is read whether or not the army section was present.
			heroFlag = buffer.readByte();
			if (heroFlag == 1) {
				heroId = buffer.readUnsignedByte();
				heroLevel = buffer.readUnsignedByte();
				heroCount = buffer.readUnsignedByte();
				heroDefense = buffer.readUnsignedByte();
				heroMorale = buffer.readUnsignedByte();
				backTime = buffer.readUnsignedInt();
				// Same stretch as for marchTime, applied to the already shifted times, so when
				// both are short the shifts add up: marchTime 600 and backTime 1000 move each
				// endpoint by 3400 plus 3000.
				if (backTime <= 1000) {
					startTime += 4000 - backTime;
					endTime += 4000 - backTime;
					backTime = 4000;
				}
			}

			break;
		default:
			break;
		}
	}
}
