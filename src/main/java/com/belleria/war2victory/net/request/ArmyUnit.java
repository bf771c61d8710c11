package com.belleria.war2victory.net.request;

/**
 * Parsed unit card model from army response.
 */
public final class ArmyUnit {
  /** Unique unit identifier. */
  public long unitId;
  
  /** Display name. */
  public String name;
  
  /** Display icon. */
  public String icon;
  
  /** Unit value. */
  public long value;
  
  /** Unit category type. */
  public byte kind;
  
  /** Unit count. */
  public int count;
}
