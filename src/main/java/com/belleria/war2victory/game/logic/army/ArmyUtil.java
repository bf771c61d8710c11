/*
 * Looks up army lists and single armies from the request objects that NetworkManager.createRequest
 * returns for ids 8005 and 12005, and picks a text color for a level. getArmyList maps a type code
 * to one list of the 8005 packet, or to the 12005 entries for type 9. getArmyById scans that same
 * list for every type except 9, so both methods read whatever those objects hold when called.
 */
package com.belleria.war2victory.game.logic.army;

import android.content.Context;
import android.widget.TextView;

import com.belleria.war2victory.ColorIds;
import com.belleria.war2victory.activity.GameActivity;
import com.belleria.war2victory.net.NetworkManager;
import com.belleria.war2victory.protocol.message.ArmyInfo;
import com.belleria.war2victory.protocol.message.CityListPacket;
import com.belleria.war2victory.protocol.info.ListAckProtocol;

import java.util.List;

public final class ArmyUtil {
    /**
     * Types 1, 2, 7, 8 and any other unlisted code fall to the default, so they get the mines list
     * just as type 3 does.
     */
    public static List getArmyList(int type) {
        CityListPacket cityListPacket = (CityListPacket) NetworkManager.getInstance().createRequest(8005);

        switch (type) {
            case 0:
                return cityListPacket.others;
            case 3:
                return cityListPacket.mines;
            case 4:
                return cityListPacket.barracks;
            case 5:
                return cityListPacket.walls;
            case 6:
                // 8005's category 6 entries, which CityListPacket marks group 6 (name, count and
                // description read by ArmyInfo); type 9 comes from its own protocol.
                return cityListPacket.farms;
            case 9:
                return ((ListAckProtocol) NetworkManager.getInstance().createRequest(12005)).entries;
            default:
                return cityListPacket.mines;
        }
    }

    /**
     * Type 9 is looked up by id in a map, and other types scan the list. Returns null when no army
     * matches.
     */
    public static ArmyInfo getArmyById(int armysid, int armyId) {
        // Type 9 skips the scan and uses the entriesById map of 12005, so it does not call
        // getArmyList.
        if (armysid == 9) {
            return (ArmyInfo) ((ListAckProtocol) NetworkManager.getInstance().createRequest(12005)).entriesById.get(armyId);
        }
        List armyList = getArmyList(armysid);

        for (int i = 0; i < armyList.size(); i++) {
            ArmyInfo armyInfo = (ArmyInfo) armyList.get(i);
            // Matches on uid, not id, and returns the first entry found when several share a uid.
            if (armyInfo.uid == armyId)
                return armyInfo;
        }

        return null;
    }

    /**
     * GameActivity.instance must already be set, since its resources supply the colors.
     */
    public static void setLevelColor(byte level, TextView titleLab) {
        Context context = GameActivity.instance;
        int color = context.getResources().getColor(ColorIds.levelDefault);
        // Levels 4 to 6, 7 to 8 and 9 to 10 get the three tier colors, and any other level keeps
        // the default. For example, level 8 gets the second tier color, and levels 3 and 11 stay
        // default.
        if (level >= 4 && level <= 6)
            color = context.getResources().getColor(ColorIds.levelTier1);
        else if (level >= 7 && level <= 8)
            color = context.getResources().getColor(ColorIds.levelTier2);
        else if (level >= 9 && level <= 10)
            color = context.getResources().getColor(ColorIds.levelTier3);

        titleLab.setTextColor(color);
    }
}
