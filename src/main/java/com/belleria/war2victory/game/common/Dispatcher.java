/*
 * Declares one no-argument dispatch method for implementers to provide.
 */
package com.belleria.war2victory.game.common;

public interface Dispatcher {
    public void dispatch();
}
