/*
 * Builds, once when the class loads, a table indexed by ObjectType ordinal that gives FIELD
 * through CAPITIAL the numbers 1 to 5 in that order.
 */
package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.net.model.ObjectType;

/**
 * Maps each ObjectType ordinal to a case number from 1 to 5, and constants not listed stay 0.
 */
final class ObjectTypeSwitchMap {
    /**
     * Sized from ObjectType.values(), so every ordinal has a slot.
     */
    static final int[] $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType = new int[ObjectType.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time raises
        // NoSuchFieldError only for itself and the rest are still filled.
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[ObjectType.FIELD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[ObjectType.PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[ObjectType.NPC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[ObjectType.NUCLEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[ObjectType.CAPITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
