/*
 * Reads protocol 2026's city record into twenty public fields, four of them longs, and then asks
 * the ResourceManager singleton to refresh.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.game.state.ResourceManager;
import com.belleria.war2victory.net.ProtocolRequest;

public final class CityDetailResponse extends ProtocolRequest {

    public CityDetailResponse() {
        this.protocolId = 2026;
    }

    public long cityId;
    public int level;
    public int food;
    public int wood;
    public long gold;
    public int stone;
    public int iron;
    public long lastUpdate;
    public int armyCount;
    public int defense;
    public long extraTime;
    public int attack;
    public int speed;
    public int morale;
    public int loyalty;
    public int horses;
    public int workers;
    public int mines;
    public int tax;
    public int craft;

    // 상태 코드와 관계없이 항상 읽음
    @Override
    public final void parseResponse(PacketBuffer reader) {
        // Reads must follow wire order, which is not declaration order: horses, workers, morale,
        // mines, loyalty, craft and tax arrive in that sequence, so swapping two int reads
        // silently shifts values between fields.
        this.cityId = reader.readLong();
        this.level = reader.readInt();
        this.food = reader.readInt();
        this.wood = reader.readInt();
        this.gold = reader.readLong();
        this.stone = reader.readInt();
        this.iron = reader.readInt();
        this.lastUpdate = reader.readLong();
        this.armyCount = reader.readInt();
        this.defense = reader.readInt();
        this.extraTime = reader.readLong();
        this.attack = reader.readInt();
        this.speed = reader.readInt();
        this.horses = reader.readInt();
        this.workers = reader.readInt();
        this.morale = reader.readInt();
        this.mines = reader.readInt();
        this.loyalty = reader.readInt();
        this.craft = reader.readInt();
        this.tax = reader.readInt();
        // refresh runs only after every field holds this response's value; moving it above the
        // reads would run it before they are assigned.
        ResourceManager.getInstance().refresh();
    }
}
