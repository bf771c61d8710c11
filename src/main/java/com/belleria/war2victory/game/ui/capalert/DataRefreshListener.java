/*
 * Adds onDataRefreshed, which AlertManager calls after reloading its list, to Updatable's per-tick
 * update.
 */
package com.belleria.war2victory.game.ui.capalert;

import com.belleria.war2victory.game.common.Updatable;

public interface DataRefreshListener extends Updatable {
    void onDataRefreshed();
}
