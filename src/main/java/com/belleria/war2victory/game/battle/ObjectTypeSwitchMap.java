package com.belleria.war2victory.game.battle;

import com.belleria.war2victory.core.net.map.MapObjectType;

/**
 * Maps each MapObjectType ordinal to a case number from 1 to 5, and constants not listed stay 0.
 */
final class ObjectTypeSwitchMap {
    static final int[] $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType = new int[MapObjectType.values().length];

    static {
        // Each assignment is guarded separately, so a constant absent at run time leaves its slot
        // 0 instead of failing class initialization.
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[MapObjectType.FIELD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[MapObjectType.PLAYER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[MapObjectType.NPC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[MapObjectType.NUCLEAR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$belleria$war2victory$core$net$map$MapObjectType[MapObjectType.CAPITIAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
