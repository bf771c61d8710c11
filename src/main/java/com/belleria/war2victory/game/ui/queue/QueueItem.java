/*
 * One requirement row for BuildingQueueView; enabled starts true, meaning not yet met, until that
 * view's constructor finds the requirement satisfied.
 */
package com.belleria.war2victory.game.ui.queue;

import com.belleria.war2victory.engine.ImageCategory;

public final class QueueItem {
    public ImageCategory type;
    public String iconKey;
    public String name;
    public String detail;
    final BuildingQueueView owner;
    public boolean enabled;

    public QueueItem(final BuildingQueueView owner) {
        this.owner = owner;
        this.enabled = true;
    }
}
