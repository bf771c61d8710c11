package com.belleria.war2victory.net.packet2;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

/**
 * Sends a mode and reads ten header stamps followed by a member list.
 */
public final class OfficerListResponse extends ProtocolRequest
{
    public long stampA;
    public long stampB;
    public long stampC;
    public long stampD;
    public long stampE;
    public long stampF;
    public long stampG;
    public long stampH;
    public long stampI;
    public long stampJ;
    public ArrayList members;
    private int mode;
    
    public OfficerListResponse() {
        members = new ArrayList();
        protocolId = 14021;
    }
    
    @Override
    public final PacketBuffer buildPayload() {
        final PacketBuffer buildPayload = super.buildPayload();
        buildPayload.writeInt(mode);
        return buildPayload;
    }
    
    @Override
    public final void parseResponse(final PacketBuffer buffer) {
        switch (stateCode) {
            case 1: {
                // The ten stamps must be read in this exact order, before the member count.
                this.stampA = buffer.readLong();
                this.stampB = buffer.readLong();
                this.stampC = buffer.readLong();
                this.stampD = buffer.readLong();
                this.stampE = buffer.readLong();
                this.stampF = buffer.readLong();
                this.stampG = buffer.readLong();
                this.stampH = buffer.readLong();
                this.stampI = buffer.readLong();
                this.stampJ = buffer.readLong();
                final int n = buffer.readInt();
                // members is cleared before refilling, so a repeated reply replaces the list
                // rather than appending to it.
                this.members.clear();
                for (int i = 0; i < n; ++i) {
                    // Each member is linked to this response.
                    final OfficerInfo officerInfo = new OfficerInfo(this);
                    officerInfo.id = buffer.readLong();
                    officerInfo.name = buffer.readString("UTF-8");
                    // Officer pictures are keyed by the officer's name, as the 14042 rows load them.
                    officerInfo.avatarId = officerInfo.name;
                    officerInfo.valueA = buffer.readInt();
                    // Officer rows start rank, level (as 11027, 11001, 14022). The rank is the
                    // row's appointment; rank 2 is highlighted, as in the 11027 and 14022 rows.
                    officerInfo.appointment = officerInfo.valueA;
                    officerInfo.level = buffer.readInt();
                    officerInfo.valueC = buffer.readInt();
                    officerInfo.valueD = buffer.readInt();
                    officerInfo.valueE = buffer.readInt();
                    officerInfo.valueF = buffer.readInt();
                    officerInfo.valueG = buffer.readInt();
                    officerInfo.valueH = buffer.readInt();
                    // valueC to valueH are 11027's power, hp, type, id, attack, defense: the three
                    // stats are attack, defense and hp, as the 11027 officer cards show them.
                    officerInfo.primaryStat = officerInfo.valueG;
                    officerInfo.secondaryStat = officerInfo.valueH;
                    officerInfo.tertiaryStat = officerInfo.valueD;
                    // The long stamp sits between valueH and valueI on the wire. Moving this read
                    // shifts every later field.
                    officerInfo.stamp = buffer.readLong();
                    officerInfo.valueI = buffer.readInt();
                    // The state after the request's stamp (11027's state follows defense): 0 open,
                    // 1 pending.
                    officerInfo.requestState = officerInfo.valueI;
                    this.members.add(officerInfo);
                }
                break;
            }
        }
    }
    
    public final void set(final int mode) {
        this.mode = mode;
    }
}
