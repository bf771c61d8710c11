/*
 * Parses protocol 16001 replies into a list of BuildingEntry records. Only a reply with state code
 * 1 carries a body; any other state leaves every field as it was.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class BuildingListResponse extends ProtocolRequest {
  public byte version;
  public byte tileType;
  public ArrayList buildings;

  public BuildingListResponse() {
    this.protocolId = 16001;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
    switch(this.stateCode) {
    case 1 -> {
      this.version = buffer.readByte();
      // This byte is also the entry count for the loop below. A value of 128 or more reads as
      // negative, and new ArrayList with a negative capacity throws IllegalArgumentException.
      this.tileType = buffer.readByte();
      this.buildings = new ArrayList(this.tileType);

      for(int index = 0; index < this.tileType; ++index) {
        BuildingEntry entry = new BuildingEntry();
        entry.buildingId = buffer.readLong();
        entry.state = buffer.readByte();
        entry.type = buffer.readByte();
        entry.flag = buffer.readByte();
        entry.level = buffer.readInt();
        entry.name = buffer.readString("UTF-8");
        entry.cost = buffer.readInt();
        entry.endTime = buffer.readLong();
        entry.startTime = buffer.readLong();
        this.buildings.add(entry);
      }
    }
    default -> {
    }
    }
  }
}
