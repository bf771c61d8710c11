/*
 * Sends an expire time and decodes a reply with the same layout as FirstItemSource: title,
 * timestamp, counters, ItemInfo records and a footer. The static lock is separate from
 * FirstItemSource's, so the two classes never block each other. Instances of this class all share
 * this one lock.
 */
package com.belleria.war2victory.protocol.city;

import com.socket.tcp.client.io.PacketBuffer;
import com.belleria.war2victory.net.ProtocolRequest;
import com.belleria.war2victory.e.a.report.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public final class SecondItemSource
  extends ProtocolRequest
{
  private static final Object lock = new Object();
  private int count1;
  private long expireTime;
  private String title;
  private long timestamp13;
  public int pageIndex;
  private int itemCount;
  private List items;
  private String footer;
  
  public SecondItemSource()
  {
    this.protocolId = 2010;
  }
  
  @Override
  public final PacketBuffer buildPayload()
  {
    PacketBuffer buffer = super.buildPayload();
    buffer.writeLong(this.expireTime);
    return buffer;
  }
  
  public final void setExpireTime(long expireTime)
  {
    this.expireTime = expireTime;
  }
  
  @Override
  public final void parseResponse(PacketBuffer buffer)
  {
    synchronized (lock)
    {
      new StringBuilder("doProtocol -------------------------------- ").append(this.protocolId);
      switch (this.stateCode)
      {
      case 1: 
        this.title = buffer.readString("UTF-8");
        // The timestamp must be read second, right after the title. Moving this read would shift
        // count1, pageIndex and itemCount.
        this.timestamp13 = buffer.readLong();
        this.count1 = buffer.readInt();
        this.pageIndex = buffer.readInt();
        this.itemCount = buffer.readInt();
        // The list capacity comes from the wire count. A count of 0 yields an empty list, and a
        // negative one makes the ArrayList constructor throw.
        this.items = new ArrayList(this.itemCount);
        for (int i = 0; i < this.itemCount; i++)
        {
          // A fresh ItemInfo is made per record, so items never share one object. Each record
          // reads an int, a UTF-8 string and two ints.
          ItemInfo itemInfo = new ItemInfo();
          itemInfo.id = buffer.readInt();
          itemInfo.name = buffer.readString("UTF-8");
          itemInfo.count = buffer.readInt();
          itemInfo.value = buffer.readInt();
          this.items.add(itemInfo);
        }
        // The footer is read only after every item record, so a wrong itemCount corrupts it.
        this.footer = buffer.readString("UTF-8");
      }
    }
  }
  
  public final String getTitle()
  {
    synchronized (lock)
    {
      return this.title;
    }
  }
  
  public final long getTimestamp()
  {
    synchronized (lock)
    {
      return this.timestamp13;
    }
  }
  
  public final List getItems()
  {
    synchronized (lock)
    {
      // The stored list is returned as it is, not copied. Before any parse, it is an empty list
      // that is kept for later calls.
      if (this.items == null) {
        this.items = new ArrayList(0);
      }
      return this.items;
    }
  }
  
  public final void shiftTimestamp()
  {
    synchronized (lock)
    {
      // Lowers the timestamp by 1000 per call, for example from 8000 to 7000.
      this.timestamp13 -= 1000L;
    }
  }
}
