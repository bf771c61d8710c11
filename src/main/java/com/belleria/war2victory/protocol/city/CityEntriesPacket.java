/*
 * Sends a city id, a type and a list of EntryRecord pairs, and ignores any reply body. setData
 * must run before buildPayload, since buildPayload walks the stored list.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.report.EntryRecord;

import java.util.ArrayList;
import java.util.List;

public final class CityEntriesPacket
  extends ProtocolRequest
{
  private long cityId;
  private int type;
  private int count;
  private List entries;
  
  public CityEntriesPacket()
  {
    this.protocolId = 2012;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeLong(this.cityId);
    buffer.writeInt(this.type);
    buffer.writeInt(this.count);
    // Each entry adds an int id and a long count, 12 bytes per entry. A list of 3 entries
    // therefore adds 36 bytes after the count prefix.
    for (int i = 0; i < this.entries.size(); i++)
    {
      EntryRecord entry = (EntryRecord)this.entries.get(i);
      buffer.writeInt(entry.id);
      buffer.writeLong(entry.count);
    }
    return buffer;
  }
  
  public final void setData(long cityId, int type, List entries)
  {
    this.cityId = cityId;
    this.type = type;
    // A null list becomes an empty one, so count is 0 and the loop writes nothing. The list itself
    // is stored, so adding entries after this call leaves count behind the loop's size.
    this.entries = (entries == null ? new ArrayList(0) : entries);
    this.count = this.entries.size();
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer) {}
}
