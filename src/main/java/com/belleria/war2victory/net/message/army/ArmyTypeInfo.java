/*
 * Decoded army type record: decode reads the type id and count, looks up the matching ArmyTypeDef
 * in ProtocolTables using the table index passed as from, then reads cost and stat ints, three
 * counted lists of ArmyInfoBlock, ArmyRouteBlock and ArmyRouteNode, and a trailing long. Fields
 * from armyIcon onward are copied from the looked-up definition, not from the packet.
 * RequestMessage3006 calls decode once per type in its reply.
 */
package com.belleria.war2victory.net.message.army;

import android.util.Log;

import com.belleria.war2victory.net.ProtocolTables;
import com.belleria.war2victory.e.a.report.ArmyInfoBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteNode;

import java.util.ArrayList;

public final class ArmyTypeInfo {
	
	public int armyTypeId;
	public int armyCount;
	public String armyName;
	public int armyCost;
	public int armyGrade;
	public int armyUpkeep;
	public int armyDefense;
	public int armySpeed;
	public int armyBlockCount;
	public int armyPlan;
	public ArrayList armySkills;
	public ArrayList armyOrder;
	public int armyRouteCount;
	public ArrayList armyRoutes;
	public long armyTime;
	
	public int armyIcon;
	public int armySlot;
	public int armyRank;
	public int armyMorale;
	public int armyState;
	public int armyExtra;
	public int armyRange;
	public int armyHp;
	public int armyLevel;
	public int armyFlag;
	public int armyAttack;
	public int armyCategory;

	public final void decode(final com.socket.tcp.client.io.PacketBuffer packet, final int from) {
		
		this.armyTypeId = packet.readInt();
		this.armyCount = packet.readInt();
		
		// The lookup runs before the rest is read, so a missing definition logs the type id and
		// throws NullPointerException, leaving the packet partly consumed and this object partly
		// filled.
		final ArmyTypeDef def = ProtocolTables.findEntry(from, this.armyTypeId);
		if(def == null) {
			Log.e("Prot3006ArmyInfo", "Error! armyType = " + this.armyTypeId);
			throw new NullPointerException();
		}
		
		this.armyName = def.name;
		this.armyCost = packet.readInt();
		this.armyGrade = packet.readInt();
		this.armyUpkeep = packet.readInt();
		this.armyDefense = packet.readInt();
		this.armySpeed = packet.readInt();
		this.armyBlockCount = packet.readInt();
		this.armySkills = new ArrayList();
		
		// Each block constructor reads its own bytes from the packet, so these loops must keep
		// this order to stay aligned with the stream.
		for(int i = 0; i < this.armyBlockCount; ++i) {
			final ArmyInfoBlock block = new ArmyInfoBlock(packet);
			this.armySkills.add(block);
		}
		
		this.armyPlan = packet.readInt();
		this.armyOrder = new ArrayList();
		for(int i = 0; i < this.armyPlan; ++i) {
			this.armyOrder.add(new ArmyRouteBlock(packet));
		}
		
		this.armyRouteCount = packet.readInt();
		this.armyRoutes = new ArrayList();
		for(int z = 0; z < this.armyRouteCount; ++z) {
			final ArmyRouteNode node = new ArmyRouteNode();
			node.readStandard(packet);
			this.armyRoutes.add(node);
		}
		
		this.armyTime = packet.readLong();
		
		this.armyIcon = def.icon;
		this.armySlot = def.slot;
		this.armyRank = def.rank;
		this.armyMorale = def.morale;
		this.armyState = def.state;
		this.armyExtra = def.extra;
		this.armyRange = def.range;
		this.armyHp = def.hp;
		this.armyLevel = def.level;
		this.armyFlag = def.flag;
		this.armyAttack = def.attack;
		this.armyCategory = def.category;
	}
}
