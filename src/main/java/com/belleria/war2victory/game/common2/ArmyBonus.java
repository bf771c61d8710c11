/*
 * Static helpers that judge army upgrades from city buildings, request objects from NetworkManager
 * and ResourceManager stocks. setCurrentCity stores a building that getCurrentCityLevel reads.
 * getHighestLevel scans the city layer and then the map layer for the best level of a building id,
 * counting pending changes whose time has run out. buildUpgradeStatuses combines that with
 * research levels from request 4001, troop counts, stocks and the request 1005 total to fill one
 * ChannelOptionOn per army type. deductResources subtracts a four-part cost from the request 2026
 * object and then refreshes ResourceManager.
 */
package com.belleria.war2victory.game.common2;

import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.city.CityDetailResponse;
import com.belleria.war2victory.data.net.tech.CityData;
import com.belleria.war2victory.data.net.tech.ResearchData;
import com.belleria.war2victory.net.protocol2.CityActionHandler;
import com.belleria.war2victory.e.a.report.ArmyInfoBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteBlock;
import com.belleria.war2victory.e.a.report.ArmyRouteNode;
import com.belleria.war2victory.net.message.army.ArmyTypeInfo;
import com.belleria.war2victory.net.message.army.RequestMessage3006;
import com.belleria.war2victory.game.battle.CityBuilding;
import com.belleria.war2victory.game.battle.MapLayer;
import com.belleria.war2victory.game.state.ChannelOptionOn;
import com.belleria.war2victory.game.state.ResourceManager;

import java.util.ArrayList;

public final class ArmyBonus {
    /**
     * Null until setCurrentCity is called, and getCurrentCityLevel returns 0 in that case.
     */
    private static CityBuilding currentCity;

    public static int getCurrentCityLevel() {
        return currentCity != null ? currentCity.data.level : 0;
    }

    /**
     * Returns the highest level among buildings whose data.itemId equals cityId, or -1 when none
     * exists. The 35 city slots are searched first, and the world map is searched only if none of
     * them match.
     */
    public static int getHighestLevel(int cityId) {
        int maxLevel = -1;
        // The city layer's items must hold at least 35 non-null buildings, since the loop reads
        // data from each one.
        CityBuilding[] cities = GameActivity.instance.getGameState().getCityLayer().items;
        int i = 0;
        while (i < 35) {
            if (cities[i].data.itemId == cityId) {
                // For example, level 3 with state 1 and endTime 0 counts as 4, with state 2 it
                // counts as 2, and with endTime above 0 it stays 3.
                int level = cities[i].data.level;
                // A pending upgrade or downgrade whose time has run out already counts.
                if (cities[i].data.state == 1 && cities[i].data.endTime <= 0) {
                    level++;
                } else if (cities[i].data.state == 2 && cities[i].data.endTime <= 0) {
                    level--;
                }
                if (maxLevel < level) {
                    maxLevel = level;
                }
            }
            i++;
        }
        // The map layer is searched only while maxLevel is still -1. This also happens when a city
        // slot matched but its adjusted level is -1, such as level 0 in state 2 with endTime 0.
        if (maxLevel == -1) {
            MapLayer map = GameActivity.instance.getGameState().getMapLayer();
            int count = map.getItemCount();
            CityBuilding[] mapCities = map.items;
            // Bounded by getItemCount, not by the array length.
            for (int j = 0; j < count; j++) {
                if (mapCities[j].data.itemId == cityId) {
                    int level = mapCities[j].data.level;
                    if (mapCities[j].data.state == 1 && mapCities[j].data.endTime <= 0) {
                        level++;
                    } else if (mapCities[j].data.state == 2 && mapCities[j].data.endTime <= 0) {
                        level--;
                    }
                    if (maxLevel < level) {
                        maxLevel = level;
                    }
                }
            }
        }
        return maxLevel;
    }

    public static void setCurrentCity(CityBuilding building) {
        currentCity = building;
    }

    /**
     * costs needs at least four entries; costs[0] to costs[3] are subtracted in order from cityId,
     * gold, extraTime and lastUpdate of the request 2026 object, then ResourceManager.refresh
     * runs.
     */
    public static void deductResources(int[] costs) {
        CityDetailResponse response = (CityDetailResponse) NetworkManager.getInstance().createRequest(2026);
        response.cityId -= costs[0];
        response.gold -= costs[1];
        response.extraTime -= costs[2];
        response.lastUpdate -= costs[3];
        ResourceManager.getInstance().refresh();
    }

    /**
     * Linear search of the request 4001 research list that returns the first entry with a matching
     * techId, or null, which the caller counts as level 0.
     */
    private static ResearchData findEntryById(int researchId) {
        ResearchData entry = null;
        CityData data = (CityData) NetworkManager.getInstance().createRequest(4001);
        int count = data.researches.size();
        for (int i = 0; i < count; i++) {
            ResearchData candidate = (ResearchData) data.researches.get(i);
            if (candidate.techId == researchId) {
                entry = candidate;
                break;
            }
        }
        return entry;
    }

    /**
     * Returns null for a null building. Otherwise it returns one status per upgrade entry, in the
     * order of message.typeList. In every flag list, true marks a requirement the player does not
     * yet satisfy.
     */
    public static ArrayList buildUpgradeStatuses(CityBuilding building) {
        ArrayList statuses = null;
        if (building != null) {
            RequestMessage3006 message = (RequestMessage3006) NetworkManager.getInstance().createRequest(3006);
            ArrayList ids = message.typeList;
            // The count comes from armyTypes but indexes typeList, so typeList must hold at least
            // that many elements.
            int count = message.armyTypes.size();
            statuses = new ArrayList(count);
            for (int i = 0; i < count; i++) {
                // entry is used without a null check, so armyTypeById must find every id in
                // typeList.
                ArmyTypeInfo entry = message.armyTypeById(((Integer) ids.get(i)).intValue());
                ArrayList buildingReqs = entry.armySkills;
                ArrayList techReqs = entry.armyOrder;
                ArrayList troopReqs = entry.armyRoutes;
                ChannelOptionOn status = new ChannelOptionOn();
                status.buildingFlags = new ArrayList(buildingReqs.size());
                for (int j = 0; j < buildingReqs.size(); j++) {
                    ArmyInfoBlock req = (ArmyInfoBlock) buildingReqs.get(j);
                    boolean met;
                    // Requirement id 14 is first compared with this building's own level. If that
                    // passes, it is still checked like every other id against getHighestLevel,
                    // whose -1 for a missing building fails any count of 0 or more. For example,
                    // count 3 against a highest level of 2 flags true.
                    if (req.id == 14 && building.data.level < req.count) {
                        // Any unmet requirement sets expanded and clears checked; this method only
                        // ever clears checked, so its starting value comes from ChannelOptionOn.
                        status.expanded = true;
                        status.checked = false;
                        met = true;
                    } else if (getHighestLevel(req.id) < req.count) {
                        status.expanded = true;
                        status.checked = false;
                        met = true;
                    } else {
                        met = false;
                    }
                    status.buildingFlags.add(Boolean.valueOf(met));
                }

                status.techFlags = new ArrayList(techReqs.size());
                for (int j = 0; j < techReqs.size(); j++) {
                    ResearchData research = findEntryById(((ArmyRouteBlock) techReqs.get(j)).skillId);
                    int level = research == null ? 0 : research.level;
                    boolean met;
                    if (level < ((ArmyRouteBlock) techReqs.get(j)).maxLevel) {
                        status.expanded = true;
                        status.checked = false;
                        met = true;
                    } else {
                        met = false;
                    }
                    status.techFlags.add(Boolean.valueOf(met));
                }

                status.troopFlags = new ArrayList(troopReqs.size());
                for (int j = 0; j < troopReqs.size(); j++) {
                    boolean met;
                    // For example, count 4 with capacity 10 flags the troop requirement as unmet.
                    if (((ArmyRouteNode) troopReqs.get(j)).count < ((ArmyRouteNode) troopReqs.get(j)).capacity) {
                        status.expanded = true;
                        status.checked = false;
                        met = true;
                    } else {
                        met = false;
                    }
                    status.troopFlags.add(Boolean.valueOf(met));
                }

                ResourceManager manager = ResourceManager.getInstance();
                // refresh runs once per army type, before that entry's stocks are read.
                manager.refresh();
                // A senaryRate shortfall clears checked but sets no lack flag and leaves expanded
                // alone; each stock shortfall and the balance check also set their own lack flag.
                if (manager.senaryRate < entry.armyCategory) {
                    status.checked = false;
                }
                if (manager.stockA < entry.armyCost) {
                    status.checked = false;
                    status.lackStockA = true;
                }
                if (manager.stockB < entry.armyGrade) {
                    status.checked = false;
                    status.lackStockB = true;
                }
                if (manager.stockC < entry.armyUpkeep) {
                    status.checked = false;
                    status.lackStockC = true;
                }
                if (manager.stockD < entry.armyDefense) {
                    status.checked = false;
                    status.lackStockD = true;
                }
                // The balance is the total of the request 1005 object, compared with the entry's
                // armySpeed.
                if (((CityActionHandler) NetworkManager.getInstance().createRequest(1005)).total < entry.armySpeed) {
                    status.checked = false;
                    status.lackBalance = true;
                }
                statuses.add(status);
            }
        }
        return statuses;
    }
}
