/*
 * Holds one army row: the route point shown, a countdown lowered by 1000 per tick, and whether it
 * starts a later group.
 */
package com.belleria.war2victory.game.ui.march;

import com.belleria.war2victory.net.message.army.ArmyRoutePoint;

/**
 *
 * 我的军队单项数据
 */
final class ArmyEntry {
    protected long remaining;
    final ArmyListDialog dialog;
    protected boolean isHead;
    protected ArmyRoutePoint troop;

    ArmyEntry(ArmyListDialog armyListDialog) {
        dialog = armyListDialog;
    }
}
