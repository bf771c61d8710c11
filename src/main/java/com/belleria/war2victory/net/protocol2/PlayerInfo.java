/*
 * Reads a state-1 profile reply field by field into public members and copies two of them into
 * GlobalConfig. The reads must follow the server's order exactly. Each read starts where the
 * previous one ended, so a single misplaced read shifts every field after it.
 */
package com.belleria.war2victory.net.protocol2;

import com.belleria.war2victory.net.GlobalConfig;
import com.belleria.war2victory.net.ProtocolRequest;

/**
 * Protocol 1017: reads the player's profile and stores the server time and
 * level in {@link GlobalConfig}.
 */
public final class PlayerInfo extends ProtocolRequest {
    /**
     * These fields are set only by a state-1 reply; any other state leaves them at their previous
     * values.
     */
    public int cityId;
    public long playerId;
    public int level;
    public int exp;
    public String faction;
    public int towerId;
    public int mapId;
    public String countryName;
    public String avatar;
    public String guildName;
    public String signature;
    public int prestige;
    public int zone;
    public String alliance;
    public int age;
    public byte gender;
    public int rank;
    public int reserved;
    public int sceneId;
    public long power;
    public int honor;
    public int stamina;
    public long money;
    public int losses;
    public long createTime;
    public String title;
    public int posX;
    public String motto;
    public int wins;
    public int gold;
    public int diamond;
    public String nickname;
    public String province;

    /**
     * Read by the profile, rename and legion screens; of these, the 1017 reads below fill only
     * lastLoginTime (from createTime).
     */
    public int headId;
    public long groupId;
    public long activeId;
    public int status;
    public long lastLoginTime;
    public int position;
    public int badgeId;
    public int score;
    public int cimeliaCount;
    public int cimeliaCost;
    public int cimeliaId;
    public String cimeliaName;
    public String cimeliaDesc;
    public int kills;

    public PlayerInfo() {
        protocolId = 1017;
    }

    @Override
    public final void parseResponse(com.socket.tcp.client.io.PacketBuffer message) {
        switch (stateCode) {
            case 1:
                // The player's id, also published as GlobalConfig.heartbeatTime for code outside
                // this class.
                playerId = message.readLong();
                GlobalConfig.heartbeatTime = playerId;
                nickname = message.readString("UTF-8");
                level = message.readInt();
                exp = message.readInt();
                gold = message.readInt();
                diamond = message.readInt();
                guildName = message.readString("UTF-8");
                // power and money are read as longs, unlike the int fields around them.
                power = message.readLong();
                rank = message.readInt();
                prestige = message.readInt();
                money = message.readLong();
                posX = message.readInt();
                title = message.readString("UTF-8");
                honor = message.readInt();
                faction = message.readString("UTF-8");
                age = message.readInt();
                // gender decides the layout: only a value of 1 is followed by an avatar string.
                // For 0, the next read is zone, and avatar keeps its earlier value.
                gender = message.readByte();
                if (gender == 1) {
                    avatar = message.readString("UTF-8");
                }
                zone = message.readInt();
                createTime = message.readLong();
                // The profile shows this date as the player's last login.
                lastLoginTime = createTime;
                signature = message.readString("UTF-8");
                towerId = message.readInt();
                losses = message.readInt();
                countryName = message.readString("UTF-8");
                province = message.readString("UTF-8");
                sceneId = message.readInt();
                cityId = message.readInt();
                mapId = message.readInt();
                // wins, alliance, motto, reserved and stamina close the body; nothing after
                // stamina is read.
                wins = message.readInt();
                alliance = message.readString("UTF-8");
                motto = message.readString("UTF-8");
                reserved = message.readInt();
                stamina = message.readInt();
                // This runs last, after every read has returned, so GlobalConfig.clientBuild
                // changes only when the whole profile was read without an exception.
                GlobalConfig.clientBuild = level;
            default:
                break;
        }
    }
}
