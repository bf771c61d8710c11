/*
 * Decodes four UnitSlot records into named fields when stateCode is 1. Each record is nine ints.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;

public final class UnitSlotsPacket
  extends ProtocolRequest
{
  public UnitSlot firstSlot;
  public UnitSlot secondSlot;
  public UnitSlot thirdSlot;
  public UnitSlot fourthSlot;
  
  public UnitSlotsPacket()
  {
    this.protocolId = 2018;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
	new StringBuilder("doProtocol -------------------------------- ").append(this.protocolId);
    switch (this.stateCode)
    {
    case 1: 
      // Exactly four records are read, 36 ints in all, with no count prefix. A fresh UnitSlot is
      // made each pass, so the four fields never share an object.
      for (int i = 0; i < 4; i++)
      {
        UnitSlot slot = new UnitSlot();
        slot.id = buffer.readInt();
        slot.level = buffer.readInt();
        slot.count = buffer.readInt();
        slot.attack = buffer.readInt();
        slot.defense = buffer.readInt();
        slot.speed = buffer.readInt();
        slot.hp = buffer.readInt();
        slot.kind = buffer.readInt();
        slot.extra = buffer.readInt();
        // The server sends the second slot before the first one.
        switch (i)
        {
        case 0: 
          this.secondSlot = slot;
          break;
        case 1: 
          this.firstSlot = slot;
          break;
        case 2: 
          this.thirdSlot = slot;
          break;
        // Only i equal to 3 reaches this branch, because the loop stops at 4.
        default: 
          this.fourthSlot = slot;
        }
      }
    }
  }
}
