/*
 * Parses protocol 2001 into a list of ReportItem records and offers lookup by id. On stateCode 1
 * it reads a byte count and then that many records, each with an optional two-int detail block.
 * findPlayerById works on whatever list the most recent successful parse left, and returns null
 * before any such parse.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;
import java.util.List;

public final class PlayerListResponse extends ProtocolRequest {

    public PlayerListResponse() {
    	protocolId = 2001;
    }

    // 목록 복사본에서 id가 같은 항목을 찾음, 없으면 null
    public final ReportItem findPlayerById(long id) {
        if (players != null) {
            List list = (List) players.clone();
            int count = list.size();
            for (int i = 0; i < count; i++) {
            	ReportItem playerInfo = (ReportItem) list.get(i);
                if (playerInfo.id == id) {
                    return playerInfo;
                }
            }
        }
        return null;
    }

    public ArrayList players;
    public byte playerCount;

    @Override
    public final void parseResponse(PacketBuffer reader) {
        switch (stateCode) {
            case 1:
                playerCount = reader.readByte();
                // playerCount is a signed byte, so counts above 127 arrive negative and make the
                // ArrayList constructor throw.
                players = new ArrayList(playerCount);
                for (int i = 0; i < playerCount; i++) {
                	ReportItem playerInfo = new ReportItem();
                    playerInfo.id = reader.readLong();
                    playerInfo.title = reader.readString("UTF-8");
                    // City icons are keyed by the city's name, as 1005's name keys the side panel's.
                    playerInfo.iconId = playerInfo.title;
                    playerInfo.iconUrl = playerInfo.title;
                    playerInfo.kind = reader.readInt();
                    playerInfo.result = reader.readInt();
                    playerInfo.summary = reader.readString("UTF-8");
                    playerInfo.valueA = reader.readInt();
                    playerInfo.valueB = reader.readInt();
                    playerInfo.valueC = reader.readInt();
                    playerInfo.valueD = reader.readInt();
                    playerInfo.owner = reader.readString("UTF-8");
                    playerInfo.status = reader.readByte();
                    playerInfo.flagX = reader.readInt();
                    playerInfo.score = reader.readInt();
                    playerInfo.hasDetail = reader.readByte();
                    // detailA and detailB are on the wire only when hasDetail is 1; for any other
                    // value they are skipped and timestamp is the next read.
                    if (playerInfo.hasDetail == 1) {
                        playerInfo.detailA = reader.readInt();
                        playerInfo.detailB = reader.readInt();
                    }
                    playerInfo.timestamp = reader.readInt();
                    players.add(playerInfo);
                }
                break;
        }
    }
}
