package com.belleria.war2victory.net.model;

/**
 * Map object categories used for branching unit parsing.
 */
public enum ObjectType {
  /**
   * Each cell and unit subclass assigns one of these in its constructor.
   */
  FIELD,
  PLAYER,
  NPC,
  NUCLEAR,
  CAPITIAL
}
