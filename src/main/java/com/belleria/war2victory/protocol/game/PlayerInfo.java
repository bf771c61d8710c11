/*
 * Request with protocol id 24002 that sends playerId as a long and, on state code 1, decodes a
 * variable-length record. Two bytes control the layout: hasExtra decides whether a four-field
 * block follows, and rewardType decides which of two longs, if either, ends the record. Fields in
 * a skipped branch are not reset, so they keep whatever an earlier parse left in them.
 */
package com.belleria.war2victory.protocol.game;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class PlayerInfo extends ProtocolRequest {

    public PlayerInfo() {
        this.protocolId = 24002;
    }


    public long playerId;

    public int status;

    public byte hasExtra;

    public int extraId;

    public int extraA;

    public byte flag;

    public int code;

    public long amount;

    public byte sign;

    public int slot;

    public byte typeFlag;

    public byte mode;

    public int count;

    public byte rewardType;

    public long rewardA;

    public long rewardB;

    public int timeLimit;

    public String text;

    public String extraName;

    public String message;

    @Override
    public final PacketBuffer buildPayload() {
        PacketBuffer buf = super.buildPayload();
        buf.writeLong(this.playerId);
        return buf;
    }

    @Override
    public final void parseResponse(PacketBuffer buf) {
        if (stateCode == 1) {
            this.status = buf.readInt();
            this.text = buf.readString("UTF-8");
            this.hasExtra = buf.readByte();
            // optional block, only sent when hasExtra is 1
            if (this.hasExtra == 1) {
                // The block order is int, UTF-8 string, int, byte, and the mandatory fields that
                // follow start right after it.
                this.extraId = buf.readInt();
                this.extraName = buf.readString("UTF-8");
                this.extraA = buf.readInt();
                this.flag = buf.readByte();
            }
            this.code = buf.readInt();
            this.amount = buf.readLong();
            this.sign = buf.readByte();
            this.slot = buf.readInt();
            this.typeFlag = buf.readByte();
            this.mode = buf.readByte();
            this.count = buf.readInt();
            this.timeLimit = buf.readInt();
            this.message = buf.readString("UTF-8");
            // rewardType 1 reads rewardA, 2 reads rewardB, and any other value reads nothing more.
            // For example, a value of 2 fills rewardB and leaves rewardA at its previous value.
            this.rewardType = buf.readByte();
            if (this.rewardType == 1) {
                this.rewardA = buf.readLong();
            } else if (this.rewardType == 2) {
                this.rewardB = buf.readLong();
            }
        }
    }
}
