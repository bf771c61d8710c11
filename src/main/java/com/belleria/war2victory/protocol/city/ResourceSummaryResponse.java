/*
 * Fills sixteen int fields from protocol 2027's reply when stateCode is 1; otherwise nothing is
 * read and previous values stay.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class ResourceSummaryResponse extends ProtocolRequest {

    public ResourceSummaryResponse() {
        this.protocolId = 2027;
    }

    public int cityLevel;
    public int population;
    public int food;
    public int wood;
    public int stone;
    public int iron;
    public int gold;
    public int storageBase;
    public int maxStorage;
    public int foodRate;
    public int woodRate;
    public int stoneRate;
    public int ironRate;
    public int goldRate;
    public int armyLimit;
    public int heroLimit;

    @Override
    public final void parseResponse(PacketBuffer reader) {
        new StringBuilder().append("doProtocol -------------------------------- ").append(this.protocolId);

        final int failCode = stateCode;
        switch (failCode) {
            case 1:
                // Wire order differs from declaration order: food precedes population, and
                // goldRate sits between storageBase and maxStorage rather than after ironRate.
                // Each read takes the next int, so swapping two of these lines would put, for
                // example, the population value into food without any error.
                this.cityLevel = reader.readInt();
                this.food = reader.readInt();
                this.population = reader.readInt();
                this.wood = reader.readInt();
                this.stone = reader.readInt();
                this.iron = reader.readInt();
                // gold is read as an int here, unlike the long gold in CityDetailResponse, so the
                // two reads are not interchangeable.
                this.gold = reader.readInt();
                this.storageBase = reader.readInt();
                this.goldRate = reader.readInt();
                this.maxStorage = reader.readInt();
                this.foodRate = reader.readInt();
                this.woodRate = reader.readInt();
                this.stoneRate = reader.readInt();
                this.ironRate = reader.readInt();
                this.armyLimit = reader.readInt();
                this.heroLimit = reader.readInt();
                break;
        }
    }
}
