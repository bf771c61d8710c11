/*
 * Plain field holder filled by BuildingListResponse and RequestMessage16006. Each of them sets a
 * different subset of fields, and the fields it skips stay null or zero.
 */
package com.belleria.war2victory.e.a.cityproto;

public final class BuildingEntry {
  public long buildingId;
  public int x;
  public byte state;
  public byte type;
  public int level;
  public String name;
  public String description;
  public int cost;
  public long endTime;
  public long startTime;
  public byte flag;
  public String owner;
}
