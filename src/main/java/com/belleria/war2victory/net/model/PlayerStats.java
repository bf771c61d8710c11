/*
 * Holds player statistics as public mutable fields with no behavior of its own, so callers fill
 * and read every value directly.
 */
package com.belleria.war2victory.net.model;

/**
 * Player statistics holder.
 */
public final class PlayerStats {
  public long stamp;
  public byte mode;
  public byte camp;
  public byte flagC;
  /**
   * Both arrays stay null until a caller assigns them.
   */
  public byte[] payload;
  public int[] slots;
  public int levelA;
  public int levelB;
  public byte flagA;
  public byte flagB;
  public long seed;
  public byte kind;
  public int count;
  public long food;
  public long iron;
  public long oil;
  public long fame;
  public long gold;
  public int levelC;
  public int levelD;
  public int attack;
  public int hp;
}
