/*
 * Declares one no-argument update method.
 */
package com.belleria.war2victory.game.common;

public interface Updatable {
    public void update();
}
