/*
 * Pairs a timestamp with a count; ItemPanelTask sends both as one ticket slot.
 */
package com.belleria.war2victory.game.logic.item.model;

public final class TimedCount {
    public long timestamp;
    public int count;
}
