/*
 * Request with protocol id 19002. Its payload adds one long after the base payload. Its response
 * is parsed only for state codes -2 and 1. On -2 it reads just a message string. On 1 it reads
 * four UTF-8 strings, an int, two bytes, a byte-counted list of Aura entries into heroes, a
 * byte-counted list of Reward entries into buffs, and a final outcome byte. Any other state code
 * leaves every field untouched.
 */
package com.belleria.war2victory.e.a.battle;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BattleDetail extends ProtocolRequest {
    public int roundId;
    public ArrayList heroes;
    public String nickname;
    public String guildName;
    public byte buffCount;
    public byte vipLevel;
    public ArrayList buffs;
    public byte heroCount;
    public String mapName;
    public byte team;
    public String token;
    public long timestamp5;
    public byte outcome;

    public BattleDetail() {
        protocolId = 19002;
    }

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer o = super.buildPayload();
        // This is the only value this request adds to the base payload, and it is 0 unless the
        // caller set it.
        o.writeLong(timestamp5);
        return o;
    }

    @Override
    public final void parseResponse(PacketBuffer input) {
        switch (stateCode) {
            case -2:
                message = input.readString("UTF-8");
                break;
            case 1:
                // Fields follow the fixed stream order, which differs from the declaration order:
                // token, mapName, nickname, guildName, then roundId, vipLevel and team.
                token = input.readString("UTF-8");
                mapName = input.readString("UTF-8");
                nickname = input.readString("UTF-8");
                guildName = input.readString("UTF-8");
                roundId = input.readInt();
                vipLevel = input.readByte();
                team = input.readByte();
                // heroCount is a signed Java byte, so a value of 0 or below skips the loop and
                // leaves heroes as an empty list.
                heroCount = input.readByte();
                heroes = new ArrayList();
                for (int i = 0; i < heroCount; i++) {
                    Aura a = new Aura();
                    a.readFrom(input);
                    heroes.add(a);
                }
                // The buff count sits directly after the last hero entry in the stream, so it can
                // only be read once every Aura has consumed its five bytes.
                buffCount = input.readByte();
                buffs = new ArrayList();
                for (int i = 0; i < buffCount; i++) {
                    Reward r = new Reward();
                    r.readFrom(input);
                    buffs.add(r);
                }
                // The outcome byte follows the buff entries and is read last.
                outcome = input.readByte();
                break;
        }
    }
}
