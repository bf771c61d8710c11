/*
 * Holds one constant int table, LAYOUTS, of 33 entries; entries 21 through 28 are zero.
 */
package com.belleria.war2victory.game.battle;

public interface SlotIndices
{
    public static final int[] LAYOUTS = new int[] {
        1, 2, 3, 4, 5, 6, 7, 8, 11, 13,
        12, 17, 18, 19, 20, 14, 21, 22, 23, 24,
        25, 0, 0, 0, 0, 0, 0, 0, 0, 9,
        10, 15, 16
    };
}
