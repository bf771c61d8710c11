/*
 * Decodes protocol 2003's city status on stateCode 1: nineteen scalar reads, a list of
 * BuildingInfo records, then nine more ints, all in a fixed wire order. findBuildingsByType later
 * filters that list through MapUtil. A response with any other stateCode leaves every field as it
 * was, including a null buildings list on a fresh instance.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.battle.MapUtil;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class CityStatusResponse extends ProtocolRequest {

	public CityStatusResponse() {
		this.protocolId = 2003;
	}

	public int levelA;
	public int levelB;
	public int levelC;
	public int score;
	public int totalScore;
	public int unitCount;
	public int levelD;
	public int farmYield;
	public int foodCapacity;
	public long timeStamp;
	public long goldBalance;
	public int taxRate;
	public int buildingCount;
	public int stableLevel;
	public int farmLevel;
	public int horseCount;
	public long mineCount;
	public int upkeep;
	public int extraValue;
	private static boolean hasSpecialBuilding;
	public int rankValue;
	public int woodCapacity;
	public long lastUpdateTime;
	public int soldierCount;
	public int hospitalLevel;
	public int cityLevel;
	public int prosperity;
	public int buildingListSize;
	public int population;
	// Read by EconomyTab; wallLevel is the upkeep, academyLevel no read fills.
	public int wallLevel;
	public int academyLevel;

	public ArrayList buildings;// value type: BuildingInfo

	@Override
	public final void parseResponse(PacketBuffer reader) {
		new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

		final int failCode = stateCode;
        switch (failCode) {
            case 1:
            	// Read order is the wire layout, not declaration order; the longs are timeStamp,
            	// goldBalance, mineCount and lastUpdateTime, and moving any read misaligns
            	// everything after it.
            	timeStamp = reader.readLong();
            	population = reader.readInt();
            	cityLevel = reader.readInt();
				buildingCount = reader.readInt();
				farmYield = reader.readInt();
				foodCapacity = reader.readInt();
				goldBalance = reader.readLong();
				stableLevel = reader.readInt();
				farmLevel = reader.readInt();
				horseCount = reader.readInt();
				mineCount = reader.readLong();
				upkeep = reader.readInt();
				// The gold page shows the upkeep as its expense.
				wallLevel = upkeep;
				extraValue = reader.readInt();
				rankValue = reader.readInt();
				lastUpdateTime = reader.readLong();
				soldierCount = reader.readInt();
				hospitalLevel = reader.readInt();
				prosperity = reader.readInt();
				// buildingListSize alone drives the loop; buildingCount, read earlier, plays no
				// part in it. A negative size makes new ArrayList throw.
				buildingListSize = reader.readInt();
				buildings = new ArrayList(buildingListSize);
				CityStatusResponse.hasSpecialBuilding = false;

				// Each BuildingInfo.readFrom consumes two ints, type then id, so with
				// buildingListSize 2 the loop reads four ints before levelC.
				for (int i = 0; i < buildingListSize; ++i) {
					BuildingInfo building = new BuildingInfo();
					building.readFrom(reader);
					buildings.add(building);
					// 유형 15 건물이 하나라도 있으면 표시
					if (building.buildingType == 15 && building.buildingId > 0) {
						CityStatusResponse.hasSpecialBuilding = true;
					}
				}

				// These nine ints come after the building list, so they are only aligned if the
				// loop consumed exactly buildingListSize records.
				levelC = reader.readInt();
				unitCount = reader.readInt();
				taxRate = reader.readInt();
				levelA = reader.readInt();
				levelD = reader.readInt();
				levelB = reader.readInt();
				woodCapacity = reader.readInt();
				score = reader.readInt();
				totalScore = reader.readInt();
                break;
        }
    }

    /**
     * Returns a new list of the buildings whose MapUtil.getTerrainType(buildingType) equals type,
     * empty if none match. It needs a prior successful parse, since buildings is null until then
     * and the loop would throw NullPointerException.
     */
    public final ArrayList findBuildingsByType(byte type) {
    	ArrayList result = new ArrayList();
        for (int i = 0; i < buildings.size(); i++) {
        	BuildingInfo building = (BuildingInfo) buildings.get(i);
            if (MapUtil.getTerrainType(building.buildingType) == type) {
                result.add(building);
            }
        }
        return result;
    }
}
