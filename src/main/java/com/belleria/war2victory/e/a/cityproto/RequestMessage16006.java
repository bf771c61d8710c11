/*
 * Sends protocol 16006 with the room settings from setRoom. On a state-1 reply it reads a room
 * header and a list of BuildingEntry records. parseResponse and getPlayers lock on the same
 * per-instance object, but getPlayers hands out the list itself, so the lock covers only fetching
 * the reference.
 */
package com.belleria.war2victory.e.a.cityproto;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

import java.util.ArrayList;

public final class RequestMessage16006 extends ProtocolRequest {
  private final Object lock = new Object();
  private byte kind;
  public int mode;
  public int level;
  private int slots;
  private final int maxPlayers;
  public int roomId;
  public int capacity;
  public byte count;
  private ArrayList players;
  private String roomName;

  public RequestMessage16006() {
    this.mode = 0;
    this.level = 0;
    // These are the defaults if setRoom is never called. maxPlayers is final and is always sent as
    // 10.
    this.slots = 1;
    this.maxPlayers = 10;
    this.protocolId = 16006;
  }

  @Override
  public final PacketBuffer buildPayload() {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeByte(this.kind);
    // mode and level share one byte through bitwise OR. With mode 1 and level 2, setRoom stores 20
    // and the byte is 1 | 20 = 21; the cast drops any bits above the low eight.
    buffer.writeByte((byte)(this.mode | this.level));
    buffer.writeString(this.roomName);
    buffer.writeInt(this.maxPlayers);
    buffer.writeInt(this.slots);
    return buffer;
  }

  public final void setRoom(byte kind, int mode, int level, int slots, String roomName) {
    this.mode = mode;
    this.level = level * 10;
    this.slots = slots;
    this.roomName = roomName;
    this.kind = kind;
  }

  @Override
  public final void parseResponse(PacketBuffer buffer) {
    synchronized(this.lock) {
      switch(this.stateCode) {
      case 1 -> {
        this.roomId = buffer.readInt();
        this.capacity = buffer.readInt();
        this.count = buffer.readByte();
        this.players = new ArrayList();

        // count is a signed byte, so a value of 128 or more reads as negative and the loop reads
        // no entries.
        for(int index = 0; index < this.count; ++index) {
          BuildingEntry entry = new BuildingEntry();
          entry.buildingId = buffer.readLong();
          entry.flag = buffer.readByte();
          entry.level = buffer.readInt();
          entry.name = buffer.readString("UTF-8");
          entry.cost = buffer.readInt();
          entry.endTime = buffer.readLong();
          entry.x = buffer.readInt();
          entry.description = buffer.readString("UTF-8");
          entry.owner = buffer.readString("UTF-8");
          this.players.add(entry);
        }
      }
      default -> {
      }
      }

    }
  }

  public final ArrayList getPlayers() {
    synchronized(this.lock) {
      return this.players;
    }
  }
}
