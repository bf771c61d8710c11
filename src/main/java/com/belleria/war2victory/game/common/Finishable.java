/*
 * Declares one finish callback that takes no arguments and returns nothing.
 */
package com.belleria.war2victory.game.common;

public interface Finishable {

    public void finish();
}
