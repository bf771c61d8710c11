/*
 * Extends Updatable with a refreshData call and declares update again unchanged.
 */
package com.belleria.war2victory.game.common;

public interface Refreshable extends Updatable {

    public void refreshData();

    @Override
    public void update();
}
